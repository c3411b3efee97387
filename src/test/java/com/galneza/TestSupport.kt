/*
 * Helpers for the Robolectric tests. They drive the SDK's init and login flow and record what its
 * listeners hand back. waitFor is the shared wait loop. initSdk and signIn each register a
 * listener, make the SDK call and wait until the listener has an answer before returning it.
 * signIn relies on a prior successful initSdk, because only then does the SDK start the login
 * screen. fillLogin builds that screen from the started intent, fills it and submits it.
 */
package com.galneza

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.galneza.common.*
import com.galneza.component.LoginAcivity
import com.galneza.core.SjyxSdk
import com.galneza.user.LoginInfo
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done], giving other threads real time. */
fun waitFor(done: () -> Boolean) {
    // 200 rounds of 25 ms allow about five seconds of real time before the test fails. Idling the
    // main looper each round runs callbacks posted by the SDK's background work.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    fail("timed out")
}

class Recorder : ApiListenerInfo() {
    val got = mutableListOf<Any?>()
    override fun onSuccess(obj: Any?) { got += obj }
}

class UserRecorder : UserApiListenerInfo() {
    val got = mutableListOf<Any?>()
    override fun onSuccess(obj: Any?) { got += obj }
}

/** Inits the SDK; gives "ok" or the failure reason. */
fun initSdk(activity: Activity): String? {
    val answer = mutableListOf<String?>()
    SjyxSdk.getInstance().initWithAppId(activity, 1001, "key", "secret", false, object : InitListener {
        override fun onSuccess() { answer += "ok" }
        override fun onFail(reason: String?) { answer += reason }
    })
    waitFor { answer.isNotEmpty() }
    return answer[0]
}

fun fillLogin(intent: Intent, name: String, password: String): LoginAcivity {
    val screen = Robolectric.buildActivity(LoginAcivity::class.java, intent).setup().get()
    // The login screen must use these framework ids for its name field, password field and submit
    // button.
    screen.findViewById<EditText>(android.R.id.text1).setText(name)
    screen.findViewById<EditText>(android.R.id.text2).setText(password)
    screen.findViewById<View>(android.R.id.button1).performClick()
    return screen
}

/** Logs in; gives the login screen and the listener's answer. */
fun signIn(activity: Activity, name: String, password: String): Pair<LoginAcivity, LoginMessageInfo> {
    val listener = Recorder()
    SjyxSdk.getInstance().login(activity, LoginInfo(), listener)
    val screen = fillLogin(shadowOf(activity).nextStartedActivity, name, password)
    waitFor { listener.got.isNotEmpty() }
    return screen to listener.got[0] as LoginMessageInfo
}
