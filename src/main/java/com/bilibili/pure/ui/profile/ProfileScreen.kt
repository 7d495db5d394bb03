/*
 * Shows the user's name when the nav call succeeds and a login link when it fails, followed by
 * links to history, favourites and followings.
 */
package com.bilibili.pure.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.bilibili.pure.data.api.BilibiliApi
import com.bilibili.pure.data.model.NavInfo
import com.bilibili.pure.ui.navigation.LinkItem

/** Reads the nav call each time the profile comes back on top, e.g. after the login screen. */
@Composable
fun ProfileScreen(navController: NavController) {
    // The key is the current back stack entry; the result stays null, showing a spinner, until the
    // call returns.
    val user by produceState<Result<NavInfo>?>(null, navController.currentBackStackEntryAsState().value) { value = runCatching { BilibiliApi.nav() } }
    Column {
        user?.fold({ ListItem({ Text(it.uname) }) }, { LinkItem("登录", "login", navController) }) ?: CircularProgressIndicator()
        LinkItem("历史记录", "history", navController)
        LinkItem("我的收藏", "favorites", navController)
        LinkItem("我的关注", "following", navController)
    }
}
