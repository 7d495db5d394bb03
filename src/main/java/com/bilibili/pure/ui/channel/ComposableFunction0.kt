package com.bilibili.pure.ui.channel

import androidx.compose.runtime.Composable

typealias ComposableFunction0<R> = @Composable () -> R
