/*
 * Checks video search through the UI: a blank search adds nothing, clearing results needs
 * confirming, history entries re-run, delete and clear, and swipes move the sort only within
 * SORT_ORDERS.
 */
package com.bilibili.pure

import androidx.compose.ui.test.*
import org.junit.Test

class SearchScreenTest : UiTest() {
    private fun search(query: String) {
        field().performTextReplacement(query)
        field().performImeAction()
    }

    private fun clearResults() {
        click("清空结果")
        click("确定")
        waitFor("搜索历史")
    }

    @Test
    fun searchOpensDetailAndClearingResultsAsksFirst() {
        start()
        search("  ")
        search("kotlin")
        click("Kotlin入门 第0期")
        waitFor("阿伟科技上传的视频", true)
        clickIcon("返回")
        click("清空结果")
        click("取消")
        node("Kotlin入门 第0期").assertExists()
        clearResults()
        // The search for "  " was ignored, so only kotlin's history entry has a delete icon.
        rule.onAllNodesWithContentDescription("删除").assertCountEquals(1)
    }

    @Test
    fun historyEntriesSearchRemoveAndClear() {
        start()
        search("compose")
        clearResults()
        search("kotlin")
        clearResults()
        click("compose")
        waitFor("Compose入门 第1期")
        clearResults()
        // History is [compose, kotlin] here, since tapping compose moved it to the front; kotlin
        // must remain.
        clickIcon("删除")
        rule.onAllNodesWithContentDescription("删除").assertCountEquals(1)
        node("kotlin").assertExists()
        click("清空历史")
        rule.onAllNodesWithContentDescription("删除").assertCountEquals(0)
        clickIcon("清除")
        field().assert(hasText(""))
    }

    @Test
    fun swipeChangesSortWithinTheOrders() {
        start()
        search("kotlin")
        waitFor("Kotlin入门 第0期")
        list().performTouchInput { swipeRight() }
        waitFor("排序：综合")
        list().performScrollToIndex(10)
        list().performTouchInput { swipeLeft() }
        waitFor("排序：最多播放")
        // The new sort gives a new result list, which scrolls the list back to the top from index
        // 10.
        waitFor("Kotlin入门 第25期")
        node("Kotlin入门 第25期").assertIsDisplayed()
    }
}
