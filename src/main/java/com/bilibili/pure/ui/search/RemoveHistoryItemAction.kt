/*
 * Callback bound to one query string; invoking it removes that entry from history via the view
 * model.
 */
package com.bilibili.pure.ui.search

internal class RemoveHistoryItemAction(
    private val viewModel: SearchViewModel,
    private val query: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.removeFromHistory(query)
    }
}
