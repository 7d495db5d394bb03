/*
 * Callable that returns, on every call, the progress fraction fixed at construction.
 */
package com.bilibili.pure.ui.history

internal class HistoryCardProgressFraction(private val progressFraction: Float) : () -> Float {
    override fun invoke(): Float = progressFraction
}
