/*
 * Draws the top bar back arrow; its content description switches between cancel and back with
 * search mode, while the arrow itself stays the same.
 */
package com.bilibili.pure.ui.channel

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class NavigationIconContent(private val isSearching: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = if (isSearching.value) "取消" else "返回")
    }
}
