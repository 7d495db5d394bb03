/*
 * Adapts an item-based key function to an index-based one; an out-of-range index throws.
 */
package com.bilibili.pure.ui.history

internal class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
