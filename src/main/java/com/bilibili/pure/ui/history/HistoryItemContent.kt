/*
 * Renders one history row of a lazy list by index, wiring the row's click to report the item's
 * bvid through onVideoClick.
 */
package com.bilibili.pure.ui.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bilibili.pure.data.model.HistoryItem

internal class HistoryItemContent(
    private val items: List<HistoryItem>,
    private val onVideoClick: (String) -> Unit
) {
    /** Renders one history row; the click callback is remembered per item. */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        // Rebuilt whenever item or onVideoClick changes, so a reused row never reports a stale
        // bvid.
        val onClick = remember(item, onVideoClick) {
            { onVideoClick(item.bvid) }
        }
        HistoryCard(item, onClick)
    }
}
