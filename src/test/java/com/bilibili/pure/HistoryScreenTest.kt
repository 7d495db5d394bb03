/*
 * Checks history paging, that search hides non-matching entries, that clearing restores the full
 * list and that an entry opens its video's detail.
 */
package com.bilibili.pure

import androidx.compose.ui.test.*
import org.junit.Test

class HistoryScreenTest : UiTest() {
    @Test
    fun historyLoadsMoreSearchesAndOpensVideos() {
        start(loggedIn = true, route = "history")
        rule.waitUntil { runCatching { list().performScrollToNode(hasText("音乐入门 第29期")) }.isSuccess }
        field().performTextInput("compose")
        waitFor("Compose入门 第1期")
        rule.onNodeWithText("Kotlin入门 第0期").assertDoesNotExist()
        clickIcon("清除")
        click("Kotlin入门 第0期")
        waitFor("阿伟科技上传的视频", true)
    }
}
