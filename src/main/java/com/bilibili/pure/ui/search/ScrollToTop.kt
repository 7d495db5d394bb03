/*
 * Suspends until the list jumps, without animation, to index zero; call it from a coroutine.
 */
package com.bilibili.pure.ui.search

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTop(listState: LazyListState) = listState.scrollToItem(0)
