/*
 * Adapts a per-item contentType function to an index-based one by looking up items[i]; an
 * out-of-range index throws.
 */
package com.bilibili.pure.ui.search

import com.bilibili.pure.data.model.SearchVideoItem

internal class ItemContentTypeAt(
    private val contentType: (SearchVideoItem) -> Any?,
    private val items: List<SearchVideoItem>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
