/*
 * Shows the watch history with endless paging and a search box. While the box's text is not blank,
 * server-side matches replace the list. All state comes from HistoryViewModel's uiState; the
 * screen only forwards typing, clearing and load-more requests.
 */
package com.bilibili.pure.ui.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.bilibili.pure.data.model.HistoryItem
import com.bilibili.pure.ui.navigation.*

@Composable
fun HistoryScreen(navController: NavController, viewModel: HistoryViewModel = viewModel { HistoryViewModel() }) {
    val state = viewModel.uiState
    val listState = rememberLazyListState()
    // Text of spaces only counts as not searching, so the full history and its paging come back.
    val searching = state.searchQuery.isNotBlank()
    val items = if (searching) state.searchResults else state.items
    val onVideoClick: (String) -> Unit = { navController.navigate("detail/$it") }
    // Passes the list state to scrollToTop every time the query changes, including when it is
    // cleared.
    LaunchedEffect(state.searchQuery) { scrollToTop(listState) }
    BackScaffold("历史记录", navController) {
        Column(Modifier.padding(8.dp)) {
            SearchField(state.searchQuery, viewModel::setSearchQuery, "搜索历史记录", ClearSearchAction(viewModel))
            if (state.isLoading || state.isSearchLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            state.error?.let { ErrorText(it) }
            LazyColumn(state = listState) {
                items(items.size, key = { HistoryItemKey(items[it]) }, contentType = ItemContentTypeAt(DefaultItemKey, items)) {
                    HistoryItemContent(items, onVideoClick)(this, it)
                }
                // Compose builds this trailing item only once it scrolls into view. Its effect,
                // keyed on currentPage, requests the next page, and requests again after each page
                // lands while the item stays visible.
                if (!searching && state.hasMore) item {
                    LaunchedEffect(state.currentPage) { viewModel.loadMore() }
                    CircularProgressIndicator(Modifier.padding(8.dp))
                }
            }
        }
    }
}

@Composable
fun HistoryCard(item: HistoryItem, onClick: () -> Unit) {
    ListItem(
        { Text(item.title) }, Modifier.clickable(onClick = onClick),
        supportingContent = {
            Column {
                Text(item.owner.name)
                // Progress 30 with duration 120 gives 0.25.
                LinearProgressIndicator(progress = HistoryCardProgressFraction(item.progress.toFloat() / item.duration), Modifier.fillMaxWidth())
            }
        }
    )
}
