/*
 * Loads one video's details by bvid and shows its title, uploader, views and description. The
 * uploader links to channel/{mid} and the play button to player/{bvid}.
 */
package com.bilibili.pure.ui.detail

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.bilibili.pure.data.api.BilibiliApi
import com.bilibili.pure.ui.navigation.*

@Composable
fun VideoDetailScreen(bvid: String, navController: NavController) {
    BackScaffold("视频详情", navController) {
        // Keyed on bvid, so the request repeats only when a different video is shown.
        Loaded(bvid, { BilibiliApi.videoDetail(bvid) }) { video ->
            Column(Modifier.padding(16.dp)) {
                Text(video.title, style = MaterialTheme.typography.titleLarge)
                TextButton(onClick = { navController.navigate("channel/${video.owner.mid}") }) { Text(video.owner.name) }
                Text("${video.stat.view}播放")
                Text(video.desc, Modifier.padding(vertical = 8.dp))
                Button(onClick = { navController.navigate("player/$bvid") }) { Text("播放") }
            }
        }
    }
}
