/*
 * Callback that clears results in the view model, then sets showClearDialog to false in one call.
 */
package com.bilibili.pure.ui.search

import androidx.compose.runtime.MutableState

internal class ClearResultsAction(
    private val viewModel: SearchViewModel,
    private val showClearDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearResults()
        showClearDialog.value = false
    }
}
