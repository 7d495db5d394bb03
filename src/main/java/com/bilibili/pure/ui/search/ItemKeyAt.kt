/*
 * Turns a per-item key function into an index-based one by applying it to items[i].
 */
package com.bilibili.pure.ui.search

import com.bilibili.pure.data.model.SearchVideoItem

internal class ItemKeyAt(
    private val key: (SearchVideoItem) -> Any,
    private val items: List<SearchVideoItem>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
