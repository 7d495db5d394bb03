/*
 * Handles a press of the top bar back button: while search mode is on, it leaves search mode and
 * hides the keyboard; otherwise it calls the supplied back callback.
 */
package com.bilibili.pure.ui.channel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class BackOrCloseSearch(private val keyboardController: SoftwareKeyboardController?, private val onBack: () -> Unit, private val isSearching: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (isSearching.value) {
            isSearching.value = false
            keyboardController?.hide()
        } else {
            onBack()
        }
    }
}
