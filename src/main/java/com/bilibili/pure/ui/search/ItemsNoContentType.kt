/*
 * Stateless singleton for any place that expects an (Any?) -> Any? content-type function.
 */
package com.bilibili.pure.ui.search

internal object ItemsNoContentType : (Any?) -> Any? {
    /** 默认的 contentType：始终为 null。 */
    override fun invoke(item: Any?): Any? = null
}
