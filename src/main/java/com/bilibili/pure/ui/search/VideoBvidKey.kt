/*
 * Item key function that maps each search video to its bvid.
 */
package com.bilibili.pure.ui.search

import com.bilibili.pure.data.model.SearchVideoItem

internal object VideoBvidKey : (SearchVideoItem) -> String {
    override fun invoke(v: SearchVideoItem): String = v.bvid
}
