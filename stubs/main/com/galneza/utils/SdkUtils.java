/*
 * Stand-in for the channel SDK that each SjyxSdk call is handed to first: the channel's own SDK
 * can't be had here, so this one only logs what it is handed.
 */
package com.galneza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginInfo;

import java.util.Arrays;

public class SdkUtils {

    private static final SdkUtils instance = new SdkUtils();

    public static SdkUtils getInstance() {
        return instance;
    }

    private static void log(String call, Object... args) {
        Log.d("SdkUtils", call + Arrays.toString(args));
    }

    public void preInit(Context context) { log("preInit", context); }
    public void initApplication(Context application) { log("initApplication", application); }
    public void init2(Context application, String userName, String userPass, String money, String source,
                      String orderNo, String product, String type, String cp_params, String payType,
                      String backUrl) {
        log("init2", application, userName, money, source, orderNo, product, type, cp_params, payType, backUrl);
    }
    public void showWelcome(Activity activity) { log("showWelcome", activity); }
    public void onActivityCreate(Activity activity) { log("onActivityCreate", activity); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }
    public void showExitDialog(Activity activity, ExitListener exitListener) { log("showExitDialog", activity); }
    public void pay(Activity activity, SjyxPaymentInfo payInfo, ApiListenerInfo apiListener) { log("pay", payInfo); }
    public void login(Activity activity, LoginInfo loginInfo, ApiListenerInfo apiListener) { log("login", activity); }
    public void initWithAppId(Context context, int appid, String appKey, String appSecret,
                              Boolean isScreenPortrait, InitListener initListener) {
        log("initWithAppId", appid, isScreenPortrait);
    }
    public void handleIntent(Intent intent) { log("handleIntent", intent); }
    public void setUserListener(UserApiListenerInfo userApiListener) { log("setUserListener", userApiListener); }
    public void onStart(Activity activity) { log("onStart", activity); }
    public void onRestart(Activity activity) { log("onRestart", activity); }
    public void onResume(Activity activity) { log("onResume", activity); }
    public void onPause(Activity activity) { log("onPause", activity); }
    public void onStop(Activity activity) { log("onStop", activity); }
}
