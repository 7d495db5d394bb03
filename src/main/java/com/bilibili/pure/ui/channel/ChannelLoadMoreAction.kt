/*
 * Wraps ChannelViewModel.loadMore as a function object usable wherever a () -> Unit callback is
 * expected.
 */
package com.bilibili.pure.ui.channel

internal class ChannelLoadMoreAction(private val viewModel: ChannelViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadMore()
    }
}
