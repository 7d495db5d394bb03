/*
 * Keys an item by its bvid joined with viewAt, so rewatches of one video stay distinct.
 */
package com.bilibili.pure.ui.history

import com.bilibili.pure.data.model.HistoryItem

internal object HistoryItemKey : (HistoryItem) -> Any {
    override fun invoke(item: HistoryItem): Any = "${item.bvid}${item.viewAt}"
}
