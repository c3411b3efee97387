/*
 * Shows the splash layout with the navigation bar hidden and calls Sjyx.startWelcomanie. After
 * 2000 ms it opens GameActivity and finishes itself, so Back does not return to the splash.
 */
package com.sh.rexueheji

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galneza.common.Sjyx

class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemNavigationBar(this)
        setContentView(R.layout.activity_splash)
        Sjyx.startWelcomanie(this)
        //页面延时
        startGameActivity()
    }

    /**
     * 延时跳转到游戏页面
     * */
    private fun startGameActivity() {
        findViewById<View>(R.id.splashPane).postDelayed({
            startActivity(Intent(this, GameActivity::class.java))
            finish()
        }, 2000)
    }
}
