package com.bilibili.pure

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.bilibili.pure.data.api.BilibiliApi
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import java.net.*

/** The stub server, started once per run before the API is first used. */
object StubServer {
    init {
        // Port 0 asks the OS for a free port, released at once so the stub can bind it.
        val port = ServerSocket(0).use { it.localPort }
        val server = ProcessBuilder("python3", "stubs/bili_api.py", "$port").inheritIO().start()
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        for (base in listOf("bili.api", "bili.passport")) System.setProperty(base, "http://127.0.0.1:$port")
        // Waits up to 100 × 100 ms, about 10 s, for the stub to accept connections.
        for (i in 1..100) if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) break else Thread.sleep(100)
    }
}

/** The whole app in the test rule, logged in or out, at an optional route. */
abstract class UiTest {
    @get:Rule
    val rule = createComposeRule()

    fun start(loggedIn: Boolean = false, route: String? = null) {
        // Touching the object runs its init once per JVM, before any API call.
        StubServer
        BilibiliApi.cookies.cookieStore.removeAll()
        if (loggedIn) runBlocking { BilibiliApi.qrPoll(BilibiliApi.qrGenerate().qrcodeKey) }
        lateinit var nav: NavHostController
        rule.setContent { nav = rememberNavController(); App(nav) }
        // nav is assigned only during composition, so navigation waits for idle.
        route?.let { rule.runOnIdle { nav.navigate(it) } }
    }

    fun waitFor(text: String, substring: Boolean = false) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    fun node(text: String) = rule.onAllNodesWithText(text).onFirst()
    /**
     * Waiting first keeps the click from failing on a node not yet shown.
     */
    fun click(text: String) = waitFor(text).also { clickOnUi(node(text)) }
    fun clickIcon(description: String) = clickOnUi(rule.onAllNodesWithContentDescription(description).onFirst())
    fun field() = rule.onNode(hasSetTextAction())
    fun list() = rule.onNode(hasScrollToIndexAction())

    /** Navigation moves lifecycles only on the UI thread, where real clicks arrive. */
    private fun clickOnUi(node: SemanticsNodeInteraction) = rule.runOnUiThread { node.performClick() }
}
