/*
 * Callback that resets the query by passing an empty string to onQueryChange.
 */
package com.bilibili.pure.ui.search

internal class ClearQueryAction(
    private val viewModel: SearchViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onQueryChange("")
}
