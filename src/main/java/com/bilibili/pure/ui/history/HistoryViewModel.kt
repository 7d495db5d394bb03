/*
 * Holds history paging and history search in one immutable HistoryUiState, replaced through copy;
 * page 1 loads on construction.
 */
package com.bilibili.pure.ui.history

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.bilibili.pure.data.api.BilibiliApi
import kotlinx.coroutines.*

private const val PAGE_SIZE = 20

class HistoryViewModel : ViewModel() {
    var uiState by mutableStateOf(HistoryUiState(isLoading = true)); private set
    private var searchJob: Job? = null

    init {
        load(1)
    }

    fun loadMore() {
        if (uiState.hasMore && !uiState.isLoadingMore) load(uiState.currentPage + 1)
    }

    private fun load(page: Int) = viewModelScope.launch {
        // isLoadingMore rises only for later pages, so loadMore's guard blocks a second request
        // while one is running.
        uiState = uiState.copy(isLoadingMore = page > 1)
        uiState = runCatching { BilibiliApi.history(page, PAGE_SIZE) }.fold(
            { uiState.copy(items = uiState.items + it, currentPage = page, hasMore = it.size == PAGE_SIZE, error = null) },
            { uiState.copy(error = it.message) }
        ).copy(isLoading = false, isLoadingMore = false)
    }

    fun setSearchQuery(query: String) {
        uiState = uiState.copy(searchQuery = query, searchResults = emptyList(), isSearchLoading = query.isNotBlank())
        searchJob?.cancel()
        if (query.isBlank()) return
        searchJob = viewModelScope.launch {
            // ensureActive rethrows when a newer query cancelled this job, so stale results and
            // the cancellation error never reach uiState.
            uiState = runCatching { BilibiliApi.searchHistory(query.trim(), 1) }.also { ensureActive() }.fold(
                { uiState.copy(searchResults = it, error = null) },
                { uiState.copy(error = it.message) }
            ).copy(isSearchLoading = false)
        }
    }
}
