package com.bilibili.pure.ui.channel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Composable slot for a row of top-bar actions, typed as a lambda taking the RowScope. It reads and
 * writes the shared isSearching state that the search field also observes.
 */
internal class ChannelSearchIconSlot(
    private val isSearching: MutableState<Boolean>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope
    ) {
        // The search button is hidden while the search field is open.
        if (!isSearching.value) {
            // The click handler is remembered so recomposition reuses one instance; it captures
            // the same MutableState, so a click flips the shared flag.
            IconButton(
                onClick = remember { StartSearch(isSearching = isSearching) },
                content = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = "Search"
                    )
                }
            )
        }
    }
}
