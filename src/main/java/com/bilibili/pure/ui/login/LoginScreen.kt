package com.bilibili.pure.ui.login

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.navigation.NavController
import com.bilibili.pure.data.api.BilibiliApi
import com.bilibili.pure.ui.navigation.*
import kotlinx.coroutines.*

/** QR login: shows the address to scan, polls until it is confirmed, then goes back. */
@Composable
fun LoginScreen(navController: NavController) {
    var url by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    // The Unit key runs this once while the screen is shown. Leaving the screen cancels the
    // polling.
    LaunchedEffect(Unit) {
        runCatching {
            val qrCode = BilibiliApi.qrGenerate()
            url = qrCode.url
            // Polls every 2 s while the code is non-zero. A failed call ends the loop and shows
            // its message.
            while (BilibiliApi.qrPoll(qrCode.qrcodeKey) != 0) delay(2000)
            // Navigation moves lifecycles, which only the main thread may do.
            withContext(Dispatchers.Main) { navController.popBackStack() }
        }.onFailure { error = it.message }
    }
    BackScaffold("扫码登录", navController) {
        Column {
            // url stays empty until qrGenerate returns.
            Text("请用手机扫描：$url")
            error?.let { ErrorText(it) }
        }
    }
}
