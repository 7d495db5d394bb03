/*
 * Opens a 480 by 800 dp desktop window showing App, whose bottom bar switches between the search
 * and profile tabs above a NavHost that starts on search. The helper at the end reads a route
 * argument from a destination's saved state.
 */
package com.bilibili.pure

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.*
import androidx.navigation.NavHostController
import androidx.navigation.compose.*
import androidx.savedstate.*
import com.bilibili.pure.ui.navigation.Screen

fun main() = application {
    Window(::exitApplication, rememberWindowState(width = 480.dp, height = 800.dp), title = "Bilibili Pure") { App() }
}

@Composable
fun App(navController: NavHostController = rememberNavController()) {
    // Null until the graph has a destination; routes below the tabs, such as history, match
    // neither tab, so no tab is selected there.
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    Scaffold(bottomBar = {
        NavigationBar {
            // Each tap pops back to the search entry and skips the push when the route is already
            // on top, so tab taps leave at most search plus the chosen tab on the stack.
            listOf(Screen.Search, Screen.Profile).forEach { screen ->
                NavigationBarItem(
                    selected = route == screen.route,
                    onClick = { navController.navigate(screen.route) { popUpTo(Screen.Search.route); launchSingleTop = true } },
                    icon = { Icon(screen.icon, null) },
                    label = { Text(screen.title) }
                )
            }
        }
    }) {
        NavHost(navController, Screen.Search.route, Modifier.padding(it), builder = NavGraphRoutes(navController))
    }
}

/** Route arguments are read as on Android, where they arrive in a Bundle. */
internal fun SavedState.getString(key: String): String? = read { getStringOrNull(key) }
