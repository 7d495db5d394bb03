/*
 * Lists up to 50 accounts the logged-in user follows, taking the mid from nav; each row opens that
 * account's channel.
 */
package com.bilibili.pure.ui.following

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.bilibili.pure.data.api.BilibiliApi
import com.bilibili.pure.ui.navigation.LinkListScreen

@Composable
fun FollowingScreen(navController: NavController) = LinkListScreen("我的关注", navController, {
    BilibiliApi.followings(BilibiliApi.nav().mid)
}) { Triple(it.uname, it.sign, "channel/${it.mid}") }
