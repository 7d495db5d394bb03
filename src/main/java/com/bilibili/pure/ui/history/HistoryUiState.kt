/*
 * Immutable snapshot of the history screen: the loaded list and paging position, search query and
 * results, separate loading flags for the first load, for more pages and for search, and optional
 * error text.
 */
package com.bilibili.pure.ui.history

import com.bilibili.pure.data.model.HistoryItem

data class HistoryUiState(
    val items: List<HistoryItem> = emptyList(),
    val searchResults: List<HistoryItem> = emptyList(),
    val searchQuery: String = "",
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isSearchLoading: Boolean = false,
    val error: String? = null,
    val currentPage: Int = 1,
    val hasMore: Boolean = false,
)
