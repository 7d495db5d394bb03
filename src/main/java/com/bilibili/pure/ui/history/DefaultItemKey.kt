/*
 * Key function that returns null for every item it is given.
 */
package com.bilibili.pure.ui.history

internal object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
