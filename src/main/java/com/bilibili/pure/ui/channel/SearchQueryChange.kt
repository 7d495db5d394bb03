package com.bilibili.pure.ui.channel

import androidx.compose.runtime.MutableState

/**
 * Text field change handler that copies every edit straight into the shared query state.
 */
class SearchQueryChange(private val searchQuery: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        it.also { searchQuery.value = it }
    }
}
