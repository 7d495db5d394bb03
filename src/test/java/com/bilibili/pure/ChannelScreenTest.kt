/*
 * Checks the channel screen end to end: follow toggling, paging to the last page, a follow error
 * while logged out, and the in-channel search screen with its back navigation.
 */
package com.bilibili.pure

import androidx.compose.ui.test.*
import org.junit.Test

class ChannelScreenTest : UiTest() {
    @Test
    fun channelLoadsMoreAndFollows() {
        start(loggedIn = true, route = "channel/3")
        click("关注")
        waitFor("已关注")
        click("已关注")
        waitFor("关注")
        list().performScrollToNode(hasText("加载更多"))
        click("加载更多")
        // The scroll fails until the new page arrives, so waitUntil retries it; after that, the
        // load-more button must be gone.
        rule.waitUntil { runCatching { list().performScrollToNode(hasText("Compose实战 第11期")) }.isSuccess }
        rule.onNodeWithText("加载更多").assertDoesNotExist()
    }

    @Test
    fun followErrorThenSearchClosesOnBackAndOpensMatches() {
        start(route = "channel/3")
        click("关注")
        waitFor("账号未登录")
        clickIcon("Search")
        field().performImeAction()
        clickIcon("取消")
        waitFor("UP主视频")
        clickIcon("Search")
        field().performTextInput("进阶 第5")
        field().performImeAction()
        waitFor("搜索：进阶 第5")
        waitFor("Kotlin进阶 第5期")
        rule.onNodeWithText("音乐入门 第29期").assertDoesNotExist()
        clickIcon("返回")
        waitFor("UP主视频")
        clickIcon("返回")
        waitFor("搜索视频")
    }
}
