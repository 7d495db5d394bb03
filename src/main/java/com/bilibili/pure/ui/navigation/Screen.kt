/*
 * Defines the two bottom-bar tabs, each with the route that the NavHost and the bar match on, its
 * label and its icon.
 */
package com.bilibili.pure.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** The bottom bar's tabs. */
sealed class Screen(val route: String, val title: String, val icon: ImageVector) {
    object Search : Screen("search", "搜索", Icons.Default.Search)
    object Profile : Screen("profile", "我的", Icons.Default.Person)
}
