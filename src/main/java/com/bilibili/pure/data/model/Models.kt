/*
 * Plain data classes that Gson fills by reflection from the API's replies, matching JSON members
 * by field name except where @SerializedName gives the snake_case name.
 */
package com.bilibili.pure.data.model

import com.google.gson.annotations.SerializedName

/**
 * Shared by the site search and the uploader's space search, whose vlist entries carry the same
 * members.
 */
data class SearchVideoItem(val bvid: String, val title: String, val author: String, val play: Long, val duration: String)
data class SpaceVideos(val list: VideoList, val page: PageInfo)
data class VideoList(val vlist: List<SearchVideoItem>)
data class PageInfo(val count: Int)

data class Owner(val mid: Long, val name: String)
/**
 * progress and duration are read together as the watched fraction on the history card.
 */
data class HistoryItem(val bvid: String, val title: String, val owner: Owner, val progress: Long, val duration: Long, @SerializedName("view_at") val viewAt: Long)

data class VideoStat(val view: Long)
data class VideoDetail(val title: String, val desc: String, val cid: Long, val owner: Owner, val stat: VideoStat)
data class Durl(val url: String)

data class NavInfo(val mid: Long, val uname: String)
data class Following(val mid: Long, val uname: String, val sign: String)
data class FavFolder(val id: Long)
data class FavMedia(val bvid: String, val title: String, val upper: Owner)
data class QrCode(val url: String, @SerializedName("qrcode_key") val qrcodeKey: String)
