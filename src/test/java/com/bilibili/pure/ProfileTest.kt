/*
 * Checks that the app starts on search, that history shows the logged-out error, that logging in
 * works from the profile, and that favourites and followings rows open a video and a channel.
 */
package com.bilibili.pure

import androidx.compose.ui.test.*
import org.junit.Test

class ProfileTest : UiTest() {
    @Test
    fun startsOnSearchAndLogsInFromProfile() {
        start()
        field().assertExists()
        click("我的")
        click("历史记录")
        waitFor("账号未登录")
        clickIcon("返回")
        click("登录")
        waitFor("测试用户")
        click("搜索")
        waitFor("搜索视频")
    }

    @Test
    fun favouritesOpenAVideo() {
        start(loggedIn = true)
        click("我的")
        click("我的收藏")
        click("美食进阶 第7期")
        waitFor("小厨美食上传的视频", true)
    }

    @Test
    fun followingOpensAChannel() {
        start(loggedIn = true)
        click("我的")
        click("我的关注")
        click("阿伟科技的频道")
        waitFor("UP主视频")
    }
}
