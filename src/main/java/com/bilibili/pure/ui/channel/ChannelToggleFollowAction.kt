/*
 * Wraps ChannelViewModel.toggleFollow as a function object usable wherever a () -> Unit callback
 * is expected.
 */
package com.bilibili.pure.ui.channel

internal class ChannelToggleFollowAction(private val viewModel: ChannelViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.toggleFollow()
    }
}
