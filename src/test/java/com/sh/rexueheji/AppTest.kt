/*
 * Robolectric tests of the app's own screens on top of the SDK, run against StubServer. They cover
 * the splash, the game screen's init, login and page load, and the JavaScript bridge's pay and
 * role calls. gameAtLogin builds the game screen and waits until it starts the login screen, which
 * happens only after init has finished. Tests then either fill that screen or call the bridge
 * directly.
 */
package com.sh.rexueheji

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galneza.*
import com.galneza.common.Sjyx
import com.galneza.component.PaymentActivity
import com.galneza.config.GlobalConfig
import com.galneza.core.SjyxSdk
import com.galneza.user.UserManager
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import stub.StubServer
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Before
    fun setUp() = StubServer.start()

    /** The game screen once init has asked for the login screen. */
    private fun gameAtLogin(): Pair<GameActivity, Intent> {
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        var login: Intent? = null
        // The login intent arrives only after init's server round trip, so the loop polls the
        // started-activity queue and keeps the first non-null intent.
        waitFor { login = shadowOf(game).nextStartedActivity; login != null }
        return game to login!!
    }

    @Test
    fun splashShowsTheWelcomeTipOnceAndOpensTheGameAfterTwoSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("欢迎进入游戏", ShadowToast.getTextOfLatestToast())
        Sjyx.startWelcomanie(splash)
        // A second startWelcomanie call must not add another toast.
        assertEquals(1, ShadowToast.shownToastCount())
        // The game screen must start at exactly the 2000 ms mark and not one millisecond earlier.
        ShadowLooper.idleMainLooper(1999, MILLISECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowLooper.idleMainLooper(1, MILLISECONDS)
        assertEquals(GameActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun gameInitsLogsInAndLoadsTheGameUrl() {
        val (game, login) = gameAtLogin()
        assertEquals("sjyx-stub", GlobalConfig.platformName)
        fillLogin(login, "player" + System.nanoTime(), "pw")
        val web = shadowOf(game.webView)
        waitFor { web.lastLoadedUrl != null }
        // The stub's /game/login answer points to /game/play?uid=<uid>, so the loaded URL must end
        // with the logged-in user's id.
        assertTrue(web.lastLoadedUrl.endsWith("/game/play?uid=" + UserManager.getInstance().currentUser.userId))
        assertTrue(web.getJavascriptInterface("sjyx") is JavaScriptObject)
    }

    @Test
    fun pagePayOpensThePayScreenAndReturnsTheUnpaidOutcome() {
        val game = gameAtLogin().first
        JavaScriptObject(game).getPayInfo("s1", "hero", "10", "r1", "g1", "gem pack", 6.0, "bill-1", "x", "u1", 10, "60", "p1")
        val started = shadowOf(game).nextStartedActivityForResult
        assertEquals(SjyxSdk.REQUEST_CODE_PAY, started.requestCode)
        val pay = Robolectric.buildActivity(PaymentActivity::class.java, started.intent).setup().get()
        // The label is the product name, two spaces, then the price 6.0 after the yuan sign.
        assertEquals("gem pack  ￥6.0", pay.findViewById<TextView>(android.R.id.text1).text.toString())
        pay.findViewById<View>(android.R.id.button1).performClick()
        // The stub's /sdk/pay always answers unpaid. So the pay screen finishes with
        // RESULT_CANCELED, logs the outcome and hands back bill-1.
        waitFor { pay.isFinishing }
        assertEquals("gem pack", StubServer.received["/sdk/pay"]!!["productname"])
        assertTrue(ShadowLog.getLogsForTag("Sjyx.payment").last().msg.contains("status=unpaid, billNo=bill-1"))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)
        assertEquals("bill-1", shadowOf(pay).resultIntent.getStringExtra("billNo"))
    }

    @Test
    fun pageRoleReportReachesTheServerSigned() {
        // No login happens here. The test checks only the request the stub recorded, not the
        // stub's answer.
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        JavaScriptObject(game).getExtraInfo("scene", "r7", "hero", "10", "z1", "zone one", "100", "2", "guild", 1L, 2L)
        waitFor { StubServer.received["/sdk/role"]?.get("role_id") == "r7" }
        val role = StubServer.received["/sdk/role"]!!
        // The long times 1L and 2L arrive as the strings "1" and "2", because the stub decodes
        // every form value as text.
        assertEquals(listOf("scene", "hero", "10", "z1", "zone one", "100", "2", "guild", "1", "2"),
            listOf("scene_id", "role_name", "role_level", "zone_id", "zone_name", "balance", "vip", "party_name",
                "role_create_time", "role_update_time").map { role[it] })
        assertEquals(32, role["sign"]!!.length)
    }
}
