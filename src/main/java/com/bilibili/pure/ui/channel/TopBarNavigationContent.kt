/*
 * Draws the top bar navigation button with the arrow icon; a press goes to BackOrCloseSearch,
 * which either leaves search mode or navigates back.
 */
package com.bilibili.pure.ui.channel

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController

class TopBarNavigationContent(private val keyboardController: SoftwareKeyboardController?, private val onBack: () -> Unit, private val isSearching: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click handler is remembered with keyboardController and onBack as keys, so it is
        // rebuilt only when one of them changes.
        IconButton(onClick = remember(keyboardController, onBack) { BackOrCloseSearch(keyboardController, onBack, isSearching) }) {
            NavigationIconContent(isSearching)()
        }
    }
}
