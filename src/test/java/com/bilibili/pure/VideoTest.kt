/*
 * Opens the detail screen by route against the stub server, checking one known video's title,
 * plays and stream, and an unknown one's error.
 */
package com.bilibili.pure

import org.junit.Test

class VideoTest : UiTest() {
    @Test
    fun detailShowsVideoAndPlayerItsStream() {
        start(route = "detail/BV100003")
        waitFor("旅行入门 第3期")
        waitFor("23757播放")
        click("播放")
        // Matches a substring, so the shown stream text only has to contain this path.
        waitFor("/stream/BV100003.mp4", true)
    }

    @Test
    fun unknownVideoShowsTheError() {
        start(route = "detail/BV9")
        waitFor("啥都木有")
    }
}
