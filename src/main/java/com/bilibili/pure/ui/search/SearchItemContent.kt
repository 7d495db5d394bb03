/*
 * Item renderer for a lazy list: it looks up the video at the given index and shows a card that
 * reports its bvid when clicked.
 */
package com.bilibili.pure.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.bilibili.pure.data.model.SearchVideoItem

internal class SearchItemContent(
    private val items: List<SearchVideoItem>,
    private val onVideoClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be valid for items, or the lookup throws.
        val item = items[index]
        // The click lambda captures this item's bvid, so each card reports its own video.
        SearchVideoCard(item = item, onClick = { onVideoClick(item.bvid) })
    }
}
