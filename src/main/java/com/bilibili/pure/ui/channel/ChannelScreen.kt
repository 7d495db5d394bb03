/*
 * Shows one uploader's videos with a follow button on top, plus a second screen that lists only
 * that uploader's videos matching a keyword. Both screens render through ChannelVideos, each with
 * its own ChannelViewModel built from the mid route argument. All paging stays in the view model.
 * The top bar's content follows the isSearching flag, which also decides when the search field
 * takes focus; submitting a keyword navigates to the search screen.
 */
package com.bilibili.pure.ui.channel

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.bilibili.pure.ui.navigation.*
import com.bilibili.pure.ui.search.SearchVideoCard
import java.net.URLEncoder

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChannelScreen(mid: String, navController: NavController, viewModel: ChannelViewModel = viewModel { ChannelViewModel(mid.toLong()) }) {
    val isSearching = remember { mutableStateOf(false) }
    val searchQuery = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered, so the lambda handed to the top bar stays the same object across recompositions.
    val onBack: () -> Unit = remember { { navController.popBackStack() } }
    val onChannelSearch: (Long, String) -> Unit = remember {
        { mid, keyword -> navController.navigate("channelSearch/$mid?keyword=${URLEncoder.encode(keyword, Charsets.UTF_8).replace("+", "%20")}") }
    }
    // Runs again whenever isSearching changes and requests focus only on the switch to true.
    LaunchedEffect(isSearching.value) { if (isSearching.value) focusRequester.requestFocus() }
    Scaffold(topBar = {
        TopAppBar(
            title = { SearchBarContent(focusRequester, keyboardController, onChannelSearch, mid.toLong(), isSearching, searchQuery)() },
            navigationIcon = { TopBarNavigationContent(keyboardController, onBack, isSearching)() },
            actions = { ChannelSearchIconSlot(isSearching)(this) }
        )
    }) {
        ChannelVideos(viewModel, navController, Modifier.padding(it)) {
            Button(onClick = ChannelToggleFollowAction(viewModel)) { Text(if (viewModel.isFollowing) "已关注" else "关注") }
        }
    }
}

@Composable
fun ChannelSearchScreen(mid: String, keyword: String, navController: NavController, viewModel: ChannelViewModel = viewModel { ChannelViewModel(mid.toLong(), keyword) }) {
    BackScaffold("搜索：$keyword", navController) { ChannelVideos(viewModel, navController) {} }
}

@Composable
private fun ChannelVideos(viewModel: ChannelViewModel, navController: NavController, modifier: Modifier = Modifier, header: @Composable () -> Unit) {
    LazyColumn(modifier) {
        item {
            header()
            // Errors from paging and from following both show here, under the header.
            viewModel.error?.let { ErrorText(it) }
        }
        // Keyed by bvid, which Compose requires to be unique across all loaded pages.
        items(viewModel.videos, key = { it.bvid }) { video -> SearchVideoCard(video) { navController.navigate("detail/${video.bvid}") } }
        // loadMore ignores taps while a page is in flight, so quick repeated taps fetch one page.
        if (viewModel.hasMore) item { TextButton(onClick = ChannelLoadMoreAction(viewModel)) { Text("加载更多") } }
    }
}
