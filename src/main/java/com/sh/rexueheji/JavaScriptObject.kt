/*
 * Bridges the H5 game page to the Sjyx SDK. getPayInfo packs the page's order fields into a
 * SjyxPaymentInfo and starts Sjyx.payment on the UI thread. getExtraInfo passes role and zone
 * details straight to Sjyx.setExtData. Only methods marked @JavascriptInterface are callable from
 * the page's JavaScript.
 */
package com.sh.rexueheji

import android.util.Log
import android.webkit.JavascriptInterface
import com.galneza.common.ApiListenerInfo
import com.galneza.common.Sjyx
import com.galneza.pay.SjyxPaymentInfo

class JavaScriptObject(private val activity: GameActivity) {

    /**
     * 描述     H5游戏在调起支付回调的时候，通知接入平台拉起sdk，进行支付。
     */
    @JavascriptInterface
    fun getPayInfo(
        serverId: String, roleName: String, level: String, roleId: String, gameUid: String,
        productName: String, amount: Double, billNo: String, extraInfo: String, uid: String,
        multiple: Int, gameMoney: String, productId: String
    ) {
        val payInfo = SjyxPaymentInfo()
        payInfo.appId = getAppId(activity)
        payInfo.appKey = "YOUR_APP_KEY"
        payInfo.agent = ""
        payInfo.serverId = serverId
        payInfo.rolename = roleName
        payInfo.level = level
        payInfo.roleid = roleId
        payInfo.gameuid = gameUid
        payInfo.productname = productName
        // The Double is sent as Kotlin text, so 6.0 becomes "6.0" and 1.0E7 stays in exponent
        // form.
        payInfo.amount = amount.toString()
        payInfo.billNo = billNo
        payInfo.extraInfo = extraInfo
        payInfo.uid = uid
        payInfo.multiple = multiple
        payInfo.gameMoney = gameMoney
        payInfo.productId = productId
        Log.d("Pay", "payInfo:$payInfo")
        // JavascriptInterface calls arrive on a WebView background thread, so the SDK call is
        // posted to the main thread.
        activity.runOnUiThread {
            Sjyx.payment(activity, payInfo, object : ApiListenerInfo() {
                // Only success is handled here; any other callback keeps the ApiListenerInfo
                // behaviour.
                override fun onSuccess(obj: Any?) {
                    super.onSuccess(obj)
                    // A null result logs as "null" rather than throwing.
                    Log.e("Sjyx.payment", obj.toString())
                }
            })
        }
    }

    /**
     * 上报游戏信息事件
     * */
    @JavascriptInterface
    fun getExtraInfo(
        sceneId: String, roleId: String, roleName: String, roleLevel: String, zoneId: String,
        zoneName: String, balance: String, vip: String, partyName: String,
        roleCreateTime: Long, roleUpdateTime: Long
    ) {
        // Arguments go through in the order the page supplied them, after the activity and an
        // empty string.
        Sjyx.setExtData(
            activity, "",
            sceneId, roleId, roleName, roleLevel, zoneId,
            zoneName, balance, vip, partyName,
            roleCreateTime, roleUpdateTime
        )
    }
}
