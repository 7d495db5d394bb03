/*
 * Sets the shared search query to an empty string, which also hides the clear button.
 */
package com.bilibili.pure.ui.channel

import androidx.compose.runtime.MutableState

class ClearSearchQuery(private val searchQuery: MutableState<String>) : () -> Unit {
    override fun invoke() {
        searchQuery.value = ""
    }
}
