package com.bilibili.pure.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.*
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.bilibili.pure.data.api.BilibiliApi
import com.bilibili.pure.ui.navigation.*

/**
 * Stand-in for the video renderer, which is not rebuilt: a dark 16:9 box with the title over it
 * and the stream address that the playurl call gives under it.
 */
@Composable
fun PlayerScreen(bvid: String, navController: NavController) {
    BackScaffold("播放", navController) {
        // The detail call runs first because playUrl needs its cid. A reply with no durl entries
        // makes first() throw, and the error text shows it.
        Loaded(bvid, { BilibiliApi.videoDetail(bvid).let { it to BilibiliApi.playUrl(bvid, it.cid).first().url } }) { (video, url) ->
            Column {
                // The box is full width with a 16:9 height.
                Box(Modifier.fillMaxWidth().aspectRatio(16f / 9).background(Color(0xFF202020)), Alignment.Center) {
                    Text(video.title, color = Color.White)
                }
                Text(url)
            }
        }
    }
}
