/*
 * Callback object that, when invoked, clears the current focus through the given FocusManager.
 */
package com.bilibili.pure.ui.search

import androidx.compose.ui.focus.FocusManager

internal class ClearFocusAction(
    private val focusManager: FocusManager,
) : () -> Unit {
    override fun invoke() = focusManager.clearFocus()
}
