/*
 * Turns a mostly horizontal drag into one sort step per press, reading events in the Initial pass
 * before children see them: a press records the start point and each move measures offsets from
 * it.
 */
package com.bilibili.pure.ui.search

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 搜索结果区左右滑（横向拖动）：向右滑=上一个排序，向左滑=下一个排序。
 * 仅在横向位移明显大于纵向位移时才消费事件。
 */
internal suspend fun AwaitPointerEventScope.detectSearchSwipe(scope: CoroutineScope, viewModel: SearchViewModel) {
    // Example: dx 40, dy 15 triggers, since 40 > 30 and 40 > 30; dx 40, dy 25 does not, since 40 ≤
    // 50.
    val triggerPx = 30f
    var dragStartX = 0f
    var dragStartY = 0f
    var consumed = false
    while (true) {
        val event = awaitPointerEvent(pass = PointerEventPass.Initial)
        val change = event.changes.firstOrNull() ?: continue
        when (event.type) {
            PointerEventType.Press -> {
                // Reset on each press, so one gesture fires at most once.
                consumed = false
                dragStartX = change.position.x
                dragStartY = change.position.y
            }
            PointerEventType.Move -> {
                if (!consumed) {
                    val dx = change.position.x - dragStartX
                    val dy = change.position.y - dragStartY
                    if (abs(dx) > abs(dy) * 2f && abs(dx) > triggerPx) {
                        consumed = true
                        scope.launch {
                            if (dx > 0f) viewModel.prevSort() else viewModel.nextSort()
                        }
                    }
                }
                // After the trigger, later moves are consumed so children do not also scroll.
                if (consumed) change.consume()
            }
            else -> Unit
        }
    }
}
