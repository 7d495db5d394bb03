/*
 * Callback that, when invoked, asks the view model to clear search history.
 */
package com.bilibili.pure.ui.search

internal class ClearHistoryAction(
    private val viewModel: SearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearHistory()
    }
}
