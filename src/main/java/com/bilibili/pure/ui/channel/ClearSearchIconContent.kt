/*
 * Draws the trailing clear button of the search field, which empties the shared query state.
 */
package com.bilibili.pure.ui.channel

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ClearSearchIconContent(private val searchQuery: MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Nothing is drawn while the query is empty, so the button appears only once text is typed
        // and disappears again after a clear.
        if (searchQuery.value.isNotEmpty()) {
            // The handler is remembered without keys, so it keeps the searchQuery object from the
            // first composition.
            IconButton(onClick = remember { ClearSearchQuery(searchQuery) }) {
                Icon(imageVector = Icons.Default.Clear, contentDescription = "清除")
            }
        }
    }
}
