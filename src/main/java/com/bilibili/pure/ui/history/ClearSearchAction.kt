/*
 * Callable that clears the history search by passing an empty query to the view model.
 */
package com.bilibili.pure.ui.history

internal class ClearSearchAction(private val viewModel: HistoryViewModel) : () -> Unit {
    override fun invoke() {
        clearSearchQuery()
    }

    private fun clearSearchQuery() {
        viewModel.setSearchQuery("")
    }
}
