/*
 * Robolectric tests of SjyxSdk against the local StubServer. They cover init, login with new and
 * existing accounts, refusals, the init2 user query, the exit dialog, delayed messages and the
 * storing of init info. setUp ensures the server is running and builds a bare host activity. Most
 * tests call initSdk first, because login is refused until the SDK is ready. Recorders collect
 * listener callbacks in order, so tests can wait on their count and check each one.
 */
package com.galneza.core

import android.app.Activity
import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import com.galneza.*
import com.galneza.common.ApiListenerInfo
import com.galneza.config.GlobalConfig
import com.galneza.data.bean.*
import com.galneza.data.net.result.ApiResult
import com.galneza.user.*
import com.google.gson.Gson
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import stub.StubServer
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class SjyxSdkTest {

    private val sdk get() = SjyxSdk.getInstance()
    private lateinit var activity: Activity
    /**
     * The stub server creates an account on the first login of an unknown name and checks the
     * password on later logins. The nanoTime suffix gives each test a new account.
     */
    private val name = "player" + System.nanoTime()

    @Before
    fun setUp() {
        // StubServer.start does nothing while the server runs, so this only restarts it if a test
        // stopped it.
        StubServer.start()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun initAppliesTheServerInfoAndTellsFailureWhenTheServerIsDown() {
        assertEquals("ok", initSdk(activity))
        assertEquals("sjyx-stub", GlobalConfig.platformName)
        // The ProgressDialog shown during init must already be dismissed once the success callback
        // has run.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is ProgressDialog && !loading.isShowing)
        // With the server down, init must report a failure reason and close its dialog. The
        // finally block restarts the server so later tests still reach it.
        StubServer.stop()
        try {
            assertNotEquals("ok", initSdk(activity))
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            StubServer.start()
        }
    }

    @Test
    fun loginTellsTheGameAndTheUserListenerAndSavesTheUser() {
        initSdk(activity)
        assertEquals(0, sdk.getUserFlag(activity))
        val user = UserRecorder()
        sdk.setUserListener(user)
        val (screen, info) = signIn(activity, name, "pw")
        assertEquals("success", info.result)
        assertEquals(name, info.userName)
        assertEquals(info.uid, UserManager.getInstance().currentUser.userId)
        assertTrue(screen.isFinishing)
        // After login the user listener gets three callbacks in this order: the login response's
        // userExtra (the stub sends "account <name>"), a map holding the uid, and the integer 1.
        waitFor { user.got.size == 3 }
        assertEquals("account $name", (user.got[0] as LoginResponse.UserExtra).content)
        assertEquals(info.uid, (user.got[1] as Map<*, *>)["uid"])
        assertEquals(1, user.got[2])
        assertEquals(1, sdk.getUserFlag(activity))
    }

    @Test
    fun aWrongPasswordFailsWithTheServerMessage() {
        initSdk(activity)
        // This first sign-in creates the account with "pw", so the next one with "wrong" fails the
        // stub's password check and gets its message.
        signIn(activity, name, "pw")
        val (screen, info) = signIn(activity, name, "wrong")
        assertEquals("fail", info.result)
        assertEquals("账号或密码错误", info.message)
        // A failed login keeps the login screen open, and the flag stays 1 from the earlier login.
        assertFalse(screen.isFinishing)
        assertEquals(1, sdk.getUserFlag(activity))
    }

    @Test
    fun loginIsRefusedBeforeInitAndWithAnEmptyField() {
        GlobalConfig.sdkReady = false
        sdk.login(activity, LoginInfo(), ApiListenerInfo())
        assertEquals("请初始化游戏", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        initSdk(activity)
        // Clearing the recorded request first means that a null below proves no login request was
        // sent for the empty password.
        StubServer.received.remove("/sdk/login")
        sdk.login(activity, LoginInfo(), ApiListenerInfo())
        fillLogin(shadowOf(activity).nextStartedActivity, name, "")
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast())
        // Nothing is expected to happen, so there is no event to wait on. The sleep just gives a
        // stray request time to arrive.
        Thread.sleep(300)
        assertNull(StubServer.received["/sdk/login"])
    }

    @Test
    fun init2QueriesTheUserInfoOnlyForALoggedInUser() {
        initSdk(activity)
        val user = UserRecorder()
        sdk.setUserListener(user)
        StubServer.received.remove("/sdk/userinfo")
        SjyxSdk.init2(activity, "", "", "", "", "", "", "", "", "", "")
        Thread.sleep(300)
        assertNull(StubServer.received["/sdk/userinfo"])
        val (_, info) = signIn(activity, name, "pw")
        waitFor { user.got.size == 3 }
        SjyxSdk.init2(activity, "", "", "", "", "", "", "", "", "", "")
        // The fourth callback is the ApiResult of the userinfo query. Its data is only uid and
        // userName, because this fresh account never reported a role.
        waitFor { user.got.size == 4 }
        assertEquals(mapOf("uid" to info.uid, "userName" to name), (user.got[3] as ApiResult<*>).data)
    }

    @Test
    fun exitDialogTellsTheListenerOnExitAndClosesOnStay() {
        var exits = 0
        sdk.showExitDialog(activity) { exits++ }
        val stayed = ShadowDialog.getLatestDialog()
        stayed.findViewById<View>(android.R.id.button2).performClick()
        sdk.showExitDialog(activity) { exits++ }
        val exited = ShadowDialog.getLatestDialog()
        // button2 stays and button1 exits, so exits must count only the second dialog.
        exited.findViewById<View>(android.R.id.button1).performClick()
        // Idling runs any dismissal posted to the looper before the dialogs are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(stayed.isShowing || exited.isShowing)
        assertEquals(1, exits)
    }

    @Test
    fun sendMessageDelayedArrivesAfterTheDelay() {
        val user = UserRecorder()
        sdk.setUserListener(user)
        sdk.sendMessageDelayed(SjyxSdk.MSG_USER_INFO, "later", 2000)
        // The looper clock is paused. At 1999 ms the message is still pending, and one more
        // millisecond delivers it at exactly 2000 ms.
        ShadowLooper.idleMainLooper(1999, MILLISECONDS)
        assertTrue(user.got.isEmpty())
        ShadowLooper.idleMainLooper(1, MILLISECONDS)
        assertEquals(listOf("later"), user.got)
    }

    @Test
    fun applyInitInfoStoresTheExitDialogOnlyWhenGiven() {
        val prefs = activity.getSharedPreferences("saveExitDialogUrl", 0)
        // Init info without exitDialog must leave the "saveExitDialogUrl" prefs untouched. With
        // it, only the image goes in as exitImg and the url as exitUrl.
        GlobalConfig.applyInitInfo(activity, Gson().fromJson("""{"platformName":"p1"}""", InitInfo::class.java))
        assertEquals("p1", GlobalConfig.platformName)
        assertFalse(prefs.contains("exitImg"))
        val withExit = """{"exitDialog":{"image":"exit.png","url":"exit-link"}}"""
        GlobalConfig.applyInitInfo(activity, Gson().fromJson(withExit, InitInfo::class.java))
        assertEquals(mapOf("exitImg" to "exit.png", "exitUrl" to "exit-link"), prefs.all)
    }
}
