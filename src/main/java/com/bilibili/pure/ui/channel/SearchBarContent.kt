/*
 * Draws the title area of the top bar: a single-line search field while search mode is on, and a
 * plain title otherwise. Typing writes into the shared query state through SearchQueryChange, the
 * trailing icon clears it, and the keyboard search key passes mid and the query to
 * SearchSubmitAction, which ends search mode.
 */
package com.bilibili.pure.ui.channel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction

class SearchBarContent(private val focusRequester: FocusRequester, private val keyboardController: SoftwareKeyboardController?, private val onChannelSearch: (Long, String) -> Unit, private val mid: Long, private val isSearching: MutableState<Boolean>, private val searchQuery: MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both branches read isSearching.value, so a change to it recomposes this block and swaps
        // the field for the title or back.
        if (isSearching.value) {
            // focusRequester is attached to the field so focus can be moved into it, and
            // transparent container and border colours let it blend into the bar. The submit
            // action is remembered with keyboardController, onChannelSearch and mid as keys, so a
            // new mid rebuilds it; the two state objects are captured from the build in which it
            // was created.
            OutlinedTextField(value = searchQuery.value, onValueChange = remember { SearchQueryChange(searchQuery) }, modifier = Modifier.fillMaxWidth().focusRequester(focusRequester), placeholder = { Text("搜索视频") }, trailingIcon = { ClearSearchIconContent(searchQuery)() }, colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = Color.Transparent, unfocusedContainerColor = Color.Transparent, focusedBorderColor = Color.Transparent, unfocusedBorderColor = Color.Transparent), keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search), keyboardActions = KeyboardActions(onSearch = remember(keyboardController, onChannelSearch, mid) { SearchSubmitAction(keyboardController, onChannelSearch, mid, searchQuery, isSearching) }), singleLine = true)
        } else {
            Text(text = "UP主视频")
        }
    }
}
