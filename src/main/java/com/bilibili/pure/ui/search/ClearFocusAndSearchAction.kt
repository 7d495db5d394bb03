/*
 * Callback that drops focus first, then reruns a search for its stored query through the view
 * model's history search.
 */
package com.bilibili.pure.ui.search

import androidx.compose.ui.focus.FocusManager

internal class ClearFocusAndSearchAction(
    private val focusManager: FocusManager,
    private val viewModel: SearchViewModel,
    private val query: String,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        viewModel.searchFromHistory(query)
    }
}
