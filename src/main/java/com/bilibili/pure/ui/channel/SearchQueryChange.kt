/*
 * Copies each edit of the text field into the shared query state.
 */
package com.bilibili.pure.ui.channel

import androidx.compose.runtime.MutableState

class SearchQueryChange(private val searchQuery: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        searchQuery.value = text
    }
}
