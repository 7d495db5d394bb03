/*
 * Wraps the site's JSON web API in one suspend function per endpoint. Each function builds a URL
 * and runs the blocking HTTP call on the IO dispatcher. Gson then turns the reply's data, or one
 * member of it, into the declared return type. Every request goes through one HttpClient whose
 * CookieManager keeps the cookies that replies set, so they go out with later matching requests in
 * the same process. Both hosts can be replaced through system properties.
 */
package com.bilibili.pure.data.api

import com.bilibili.pure.data.model.*
import com.google.gson.*
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.net.*
import java.net.http.*
import kotlinx.coroutines.*

/** The video site's web API. A reply whose code is not 0 throws with its message. */
object BilibiliApi {
    // Read once, when the object is first used; setting bili.api or bili.passport after that has
    // no effect.
    private val api = System.getProperty("bili.api", "https://api.bilibili.com")
    private val passport = System.getProperty("bili.passport", "https://passport.bilibili.com")
    // With the default store, cookies live in memory only, for the life of the process.
    internal val cookies = CookieManager()
    private val client = HttpClient.newBuilder().cookieHandler(cookies).build()

    /** Reads the reply's data, or the member [field] of it. */
    private suspend fun <T> call(type: Type, url: String, field: String?, form: String?): T = withContext(Dispatchers.IO) {
        val request = HttpRequest.newBuilder(URI(url))
        // A form body turns the request into a POST; without one, the builder's default GET is
        // sent.
        if (form != null) request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form))
        val reply = JsonParser.parseString(client.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).asJsonObject
        // A non-zero code becomes an IOException carrying the server's message, which the screens
        // show as their error text.
        if (reply["code"].asInt != 0) throw IOException(reply["message"].asString)
        // When data or the member is absent, Gson returns null for it, which modifyRelation's
        // Unit? type allows.
        Gson().fromJson(if (field == null) reply["data"] else reply["data"].asJsonObject[field], type)
    }

    // Reified T lets the anonymous TypeToken capture the full type, so List<Following> keeps its
    // element type instead of decoding to Gson's default maps.
    private suspend inline fun <reified T> get(path: String, field: String? = null, base: String = api, form: String? = null): T =
        call(object : TypeToken<T>() {}.type, base + path, field, form)

    // Form-style encoding, where a space becomes +; only free-text keywords pass through it.
    private fun enc(s: String) = URLEncoder.encode(s, Charsets.UTF_8)

    suspend fun searchVideos(keyword: String, order: String, page: Int): List<SearchVideoItem> =
        get("/x/web-interface/search/type?search_type=video&keyword=${enc(keyword)}&order=$order&page=$page", "result")
    suspend fun spaceVideos(mid: Long, pn: Int, ps: Int, keyword: String): SpaceVideos =
        get("/x/space/arc/search?mid=$mid&pn=$pn&ps=$ps&keyword=${enc(keyword)}")
    suspend fun videoDetail(bvid: String): VideoDetail = get("/x/web-interface/view?bvid=$bvid")
    suspend fun playUrl(bvid: String, cid: Long): List<Durl> = get("/x/player/playurl?bvid=$bvid&cid=$cid", "durl")
    suspend fun nav(): NavInfo = get("/x/web-interface/nav")
    suspend fun history(pn: Int, ps: Int): List<HistoryItem> = get("/x/v2/history?pn=$pn&ps=$ps")
    suspend fun searchHistory(keyword: String, pn: Int): List<HistoryItem> =
        get("/x/web-interface/history/search?keyword=${enc(keyword)}&pn=$pn", "list")
    suspend fun relation(fid: Long): Int = get("/x/relation?fid=$fid", "attribute")
    suspend fun modifyRelation(fid: Long, act: Int): Unit? = get("/x/relation/modify", form = "fid=$fid&act=$act")
    suspend fun followings(vmid: Long): List<Following> = get("/x/relation/followings?vmid=$vmid&pn=1&ps=50", "list")
    suspend fun favFolders(upMid: Long): List<FavFolder> = get("/x/v3/fav/folder/created/list-all?up_mid=$upMid", "list")
    suspend fun favResources(mediaId: Long, pn: Int, ps: Int): List<FavMedia> =
        get("/x/v3/fav/resource/list?media_id=$mediaId&pn=$pn&ps=$ps", "medias")
    suspend fun qrGenerate(): QrCode = get("/x/passport-login/web/qrcode/generate", base = passport)
    // Returns data.code from the passport host; the login loop keeps polling until it reads 0.
    suspend fun qrPoll(key: String): Int = get("/x/passport-login/web/qrcode/poll?qrcode_key=$key", "code", passport)
}
