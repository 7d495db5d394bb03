/*
 * Registers the app's screen destinations on a navigation graph builder and passes one shared
 * NavHostController to every screen so each can navigate onward. Because the class is itself a
 * function from NavGraphBuilder to Unit, it can be passed wherever a graph-building lambda is
 * expected, and invoke must run while the graph is being built. Routes with placeholders declare
 * string arguments, which are read back from the back stack entry and handed to the screen.
 */
package com.bilibili.pure

import androidx.compose.animation.ExitTransition
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.bilibili.pure.ui.channel.*
import com.bilibili.pure.ui.detail.*
import com.bilibili.pure.ui.favorites.*
import com.bilibili.pure.ui.following.*
import com.bilibili.pure.ui.history.*
import com.bilibili.pure.ui.login.*
import com.bilibili.pure.ui.navigation.Screen
import com.bilibili.pure.ui.player.*
import com.bilibili.pure.ui.profile.*
import com.bilibili.pure.ui.search.*

/**
 * 导航图各路由的集中定义。
 */
class NavGraphRoutes(
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {

    // Search and Profile take their route strings from Screen, while every other destination uses
    // a literal here, so callers must build paths that match these literals exactly, for example
    // "detail/abc" or "channel/42".
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(Screen.Search.route) {
            SearchScreen(navController = navController)
        }
        builder.composable(Screen.Profile.route) {
            ProfileScreen(navController = navController)
        }
        builder.composable(
            "detail/{bvid}",
            arguments = listOf(navArgument("bvid") { type = NavType.StringType })
        ) { backStackEntry ->
            val bvid = backStackEntry.arguments?.getString("bvid") ?: ""
            // If the arguments bundle or the key is absent, bvid becomes an empty string instead
            // of null, so the screen always gets a non-null value.
            VideoDetailScreen(bvid = bvid, navController = navController)
        }
        builder.composable(
            "player/{bvid}",
            arguments = listOf(navArgument("bvid") { type = NavType.StringType }),
            // 离开播放页时不做退出动画
            popExitTransition = { ExitTransition.None }
        ) { backStackEntry ->
            val bvid = backStackEntry.arguments?.getString("bvid") ?: ""
            // Only the pop exit transition is overridden, so entering this destination still uses
            // the default animations.
            PlayerScreen(bvid = bvid, navController = navController)
        }
        builder.composable("login") {
            LoginScreen(navController = navController)
        }
        builder.composable("history") {
            HistoryScreen(navController = navController)
        }
        builder.composable("favorites") {
            FavoritesScreen(navController = navController)
        }
        builder.composable("following") {
            FollowingScreen(navController = navController)
        }
        builder.composable(
            "channel/{mid}",
            arguments = listOf(navArgument("mid") { type = NavType.StringType })
        ) { backStackEntry ->
            val mid = backStackEntry.arguments?.getString("mid") ?: ""
            ChannelScreen(mid = mid, navController = navController)
        }
        builder.composable(
            "channelSearch/{mid}?keyword={keyword}",
            arguments = listOf(
                navArgument("mid") { type = NavType.StringType },
                navArgument("keyword") {
                    type = NavType.StringType
                    // Because keyword is a query parameter with a default, "channelSearch/42"
                    // still matches and gives an empty keyword, while
                    // "channelSearch/42?keyword=cat" passes "cat".
                    defaultValue = ""
                }
            )
        ) { backStackEntry ->
            val mid = backStackEntry.arguments?.getString("mid") ?: ""
            val keyword = backStackEntry.arguments?.getString("keyword") ?: ""
            ChannelSearchScreen(mid = mid, keyword = keyword, navController = navController)
        }
    }
}
