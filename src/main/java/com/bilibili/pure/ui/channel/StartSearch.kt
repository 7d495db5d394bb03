/*
 * Turns search mode on, which swaps the title for the search field.
 */
package com.bilibili.pure.ui.channel

import androidx.compose.runtime.MutableState

class StartSearch(private val isSearching: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isSearching.value = true
    }
}
