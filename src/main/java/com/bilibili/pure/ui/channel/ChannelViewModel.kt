/*
 * Pages one uploader's space videos into a growing list and tracks whether the user follows that
 * uploader; both calls start on construction. Failures only set error, leaving the list and follow
 * state as they were.
 */
package com.bilibili.pure.ui.channel

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.bilibili.pure.data.api.BilibiliApi
import com.bilibili.pure.data.model.SearchVideoItem
import kotlinx.coroutines.launch

private const val PAGE_SIZE = 20

/** One uploader's videos, newest first, whose titles match [keyword] (all when it is empty). */
class ChannelViewModel(private val mid: Long, private val keyword: String = "") : ViewModel() {
    var videos by mutableStateOf(emptyList<SearchVideoItem>()); private set
    var hasMore by mutableStateOf(false); private set
    var isLoading by mutableStateOf(false); private set
    var isFollowing by mutableStateOf(false); private set
    var error by mutableStateOf<String?>(null); private set
    private var page = 0

    init {
        loadMore()
        // isFollowing becomes true only when the relation attribute equals 2; any failure leaves
        // it false.
        viewModelScope.launch { isFollowing = runCatching { BilibiliApi.relation(mid) == 2 }.getOrDefault(false) }
    }

    fun loadMore() {
        if (isLoading) return
        isLoading = true
        viewModelScope.launch {
            runCatching { BilibiliApi.spaceVideos(mid, page + 1, PAGE_SIZE, keyword) }.onSuccess {
                // page advances only on success, so a failed page is requested again on the next
                // call.
                page++
                videos = videos + it.list.vlist
                // With a count of 45: 20<45 and 40<45 keep hasMore, while 60<45 ends it after page
                // three.
                hasMore = page * PAGE_SIZE < it.page.count
            }.onFailure { error = it.message }
            isLoading = false
        }
    }

    fun toggleFollow() {
        viewModelScope.launch {
            // Sends act 2 while following and 1 otherwise; the flag flips only once the call
            // succeeds.
            runCatching { BilibiliApi.modifyRelation(mid, if (isFollowing) 2 else 1) }
                .onSuccess { isFollowing = !isFollowing; error = null }.onFailure { error = it.message }
        }
    }
}
