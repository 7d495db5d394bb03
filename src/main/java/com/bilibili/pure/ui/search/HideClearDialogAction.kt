/*
 * Callback that only sets the shared showClearDialog state to false and leaves view model data
 * untouched.
 */
package com.bilibili.pure.ui.search

import androidx.compose.runtime.MutableState

internal class HideClearDialogAction(
    private val showClearDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showClearDialog.value = false
    }
}
