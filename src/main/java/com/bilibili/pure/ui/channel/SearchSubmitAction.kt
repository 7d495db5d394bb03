/*
 * Runs when the keyboard search key is pressed: a non-blank query ends search mode, hides the
 * keyboard and passes mid and the trimmed query to onChannelSearch.
 */
package com.bilibili.pure.ui.channel

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class SearchSubmitAction(private val keyboardController: SoftwareKeyboardController?, private val onChannelSearch: (Long, String) -> Unit, private val mid: Long, private val searchQuery: MutableState<String>, private val isSearching: MutableState<Boolean>) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // A blank query, such as three spaces, does nothing, so the field stays open.
        if (searchQuery.value.isNotBlank()) {
            isSearching.value = false
            
            // Hide keyboard before searching
            keyboardController?.hide()
            
            // Trimming turns "  cat " into "cat", while the query state keeps the untrimmed text.
            onChannelSearch(mid, searchQuery.value.trim())
        }
    }
}
