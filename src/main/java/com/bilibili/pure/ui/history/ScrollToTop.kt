/*
 * Suspends until the list jumps, without animation, to its first item.
 */
package com.bilibili.pure.ui.history

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTop(listState: LazyListState) {
    listState.scrollToItem(index = 0)
}
