/*
 * Keeps the query, results, keyword history and sort order for video search. Each search moves its
 * keyword to the front of the history, cancels any search in flight and requests page 1 in the
 * chosen order.
 */
package com.bilibili.pure.ui.search

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.bilibili.pure.data.api.BilibiliApi
import com.bilibili.pure.data.model.SearchVideoItem
import kotlinx.coroutines.*

/** The search API's orders and their names, in swipe order. */
val SORT_ORDERS = listOf("totalrank" to "综合", "click" to "最多播放", "pubdate" to "最新发布", "dm" to "最多弹幕")

class SearchViewModel : ViewModel() {
    var query by mutableStateOf(""); private set
    var results by mutableStateOf(emptyList<SearchVideoItem>()); private set
    var history by mutableStateOf(emptyList<String>()); private set
    var sortIndex by mutableStateOf(0); private set
    var isLoading by mutableStateOf(false); private set
    var error by mutableStateOf<String?>(null); private set
    private var job: Job? = null

    fun onQueryChange(value: String) { query = value }

    fun search() {
        val keyword = query.trim()
        if (keyword.isEmpty()) return
        // Moves the keyword to the front without duplicating it: [a, b] searched for b becomes [b,
        // a].
        history = listOf(keyword) + (history - keyword)
        job?.cancel()
        job = viewModelScope.launch {
            isLoading = true
            error = null
            // ensureActive rethrows if a newer search cancelled this one, so its result and error
            // are dropped.
            runCatching { BilibiliApi.searchVideos(keyword, SORT_ORDERS[sortIndex].first, 1) }.also { ensureActive() }
                .onSuccess { results = it }.onFailure { error = it.message }
            isLoading = false
        }
    }

    fun searchFromHistory(keyword: String) {
        query = keyword
        search()
    }

    fun removeFromHistory(keyword: String) { history = history - keyword }
    fun clearHistory() { history = emptyList() }
    fun clearResults() { results = emptyList() }
    fun prevSort() = setSort(sortIndex - 1)
    fun nextSort() = setSort(sortIndex + 1)

    private fun setSort(index: Int) {
        // Steps before the first order or past the last are ignored; a valid step re-runs the
        // search, which returns early on a blank query.
        if (index !in SORT_ORDERS.indices) return
        sortIndex = index
        search()
    }
}
