/*
 * Chains nav, favFolders and favResources for 20 items of the first folder; with no folders,
 * first() throws and Loaded shows the error.
 */
package com.bilibili.pure.ui.favorites

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.bilibili.pure.data.api.BilibiliApi
import com.bilibili.pure.ui.navigation.LinkListScreen

/** The videos of the user's first favourites folder. */
@Composable
fun FavoritesScreen(navController: NavController) = LinkListScreen("我的收藏", navController, {
    BilibiliApi.favResources(BilibiliApi.favFolders(BilibiliApi.nav().mid).first().id, 1, 20)
}) { Triple(it.title, it.upper.name, "detail/${it.bvid}") }
