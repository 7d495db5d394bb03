/*
 * Lays out video search: a query field, the current sort name, then either the saved keywords or
 * the results. State lives in SearchViewModel. The screen turns taps, the keyboard's search action
 * and swipes on the results list into its calls. A confirm dialog guards clearing the results.
 */
package com.bilibili.pure.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.bilibili.pure.data.model.SearchVideoItem
import com.bilibili.pure.ui.navigation.*

@Composable
fun SearchScreen(navController: NavController, viewModel: SearchViewModel = viewModel { SearchViewModel() }) {
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val showClearDialog = remember { mutableStateOf(false) }
    val results = viewModel.results
    // Each search, sort change or clear replaces results with a new list, so the list scrolls back
    // to the top after every one.
    LaunchedEffect(results) { scrollToTop(listState) }
    Column(Modifier.padding(8.dp)) {
        // The trailing lambda runs on the keyboard's search action and clears focus before the
        // search starts.
        SearchField(viewModel.query, viewModel::onQueryChange, "搜索视频", ClearQueryAction(viewModel)) {
            ClearFocusAction(focusManager)()
            viewModel.search()
        }
        Row {
            Text("排序：${SORT_ORDERS[viewModel.sortIndex].second}", Modifier.weight(1f))
            // Shown only while there are results, and it opens the dialog rather than clearing.
            if (results.isNotEmpty()) TextButton(onClick = { showClearDialog.value = true }) { Text("清空结果") }
        }
        if (viewModel.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        viewModel.error?.let { ErrorText(it) }
        // Keyword history shows whenever results are empty, such as after a search that found
        // nothing or after clearing.
        if (results.isEmpty()) {
            Row { Text("搜索历史", Modifier.weight(1f)); TextButton(onClick = ClearHistoryAction(viewModel)) { Text("清空历史") } }
            LazyColumn {
                items(viewModel.history) { keyword ->
                    ListItem(
                        { Text(keyword) }, Modifier.clickable(onClick = ClearFocusAndSearchAction(focusManager, viewModel, keyword)),
                        trailingContent = { IconButton(onClick = RemoveHistoryItemAction(viewModel, keyword)) { Icon(Icons.Default.Close, "删除") } }
                    )
                }
            }
        } else {
            val onVideoClick: (String) -> Unit = { navController.navigate("detail/$it") }
            // pointerInput restarts its gesture loop only when the view model changes; the
            // screen's coroutine scope is handed to detectSearchSwipe with it.
            LazyColumn(Modifier.pointerInput(viewModel) { awaitPointerEventScope { detectSearchSwipe(scope, viewModel) } }, listState) {
                items(results.size, key = ItemKeyAt(VideoBvidKey, results), contentType = ItemContentTypeAt(ItemsNoContentType, results)) {
                    SearchItemContent(results, onVideoClick)(this, it)
                }
            }
        }
    }
    // Dismissing or cancelling only hides the dialog; results clear only through the confirm
    // button.
    if (showClearDialog.value) {
        AlertDialog(
            onDismissRequest = HideClearDialogAction(showClearDialog),
            title = { Text("清空搜索结果？") },
            confirmButton = { TextButton(onClick = ClearResultsAction(viewModel, showClearDialog)) { Text("确定") } },
            dismissButton = { TextButton(onClick = HideClearDialogAction(showClearDialog)) { Text("取消") } }
        )
    }
}

@Composable
fun SearchVideoCard(item: SearchVideoItem, onClick: () -> Unit) {
    ListItem({ Text(item.title) }, Modifier.clickable(onClick = onClick), supportingContent = { Text("${item.author} · ${item.play}播放 · ${item.duration}") })
}
