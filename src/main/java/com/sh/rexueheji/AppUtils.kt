package com.sh.rexueheji

import android.app.Activity
import android.content.Context
import android.view.View

/** Hides the navigation and status bars for the full-screen game. */
fun hideSystemNavigationBar(activity: Activity) {
    @Suppress("DEPRECATION")
    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

/** The app's id with the SDK server (res/values, app_id). */
fun getAppId(context: Context): Int = context.resources.getInteger(R.integer.app_id)
