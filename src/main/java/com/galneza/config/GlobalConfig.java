/*
 * Holds the SDK's process-wide state as public statics: app credentials, login results, status
 * flags, string caches, and a map from payment-channel strings to statistics codes. Other classes
 * read and write the fields directly; for example, SjyxSdk sets appId, appKey, userToken and
 * sessionKey, and reads sdkReady. applyInitInfo copies server init data into these fields and
 * saves exit-dialog data to SharedPreferences. clearNetCache empties only cacheMap. resetState
 * empties all three maps and resets two flags, but leaves credentials and login fields as they
 * are.
 */
package com.galneza.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.galneza.data.bean.InitInfo;
import com.galneza.data.bean.PayChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK 配置管理器
 * 集中管理 SDK 运行时状态、用户数据和应用配置
 */
public class GlobalConfig {

    // ========== SDK 版本信息 ==========
    public static final int SDK_CODE_102 = 102;
    /**
     * Sent as a request parameter by SjyxSdk.requestUserInfo, while getSdkVersion returns
     * SDK_VERSION_CODE_STR on the next line, so the two version strings reach different consumers.
     */
    public static final String SDK_VERSION_NAME = "8.1";
    public static final String SDK_VERSION_CODE_STR = "17";
    public static final String SDK_FULL_VERSION = "8.0.7";

    // ========== 通用常量 ==========
    public static final String VALUE_0 = "0";
    /**
     * Passed as a fixed request argument in SjyxSdk.requestUserInfo.
     */
    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    public static final String VALUE_0_ALT = "0";
    public static final String VALUE_1_ALT = "1";
    public static final String VALUE_0_B = "0";
    public static final String VALUE_1_B = "1";
    public static final String VALUE_2_B = "2";
    public static final String VALUE_3 = "3";

    // ========== 整型常量 ==========
    public static final int VALUE_INT_1 = 1;
    public static final int VALUE_INT_2 = 2;
    public static final int VALUE_INT_3 = 3;
    public static final int VALUE_INT_4 = 4;
    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int VALUE_INT_7 = 7;
    public static final int VALUE_INT_4_ALT = 4;
    public static final int VALUE_INT_8 = 8;

    // ========== 时间相关 ==========
    public static final String LOCAL_TIME_KEY = "com.game.time";

    // ========== 支付渠道常量 ==========
    public static final String LIA_PAY = "lia_pay";
    public static final String LIA_PAY_QUICK = "lia_payQuick";
    public static final String LIAB_PAY_QUICK = "liab_payQuick";
    public static final String NEW_LIA_PAY = "Newliab_pay";
    public static final String LIA_PAY_QUICK_WAP = "lia_payQuickWap";
    /**
     * Differs from LIA_PAY_QUICK_WAP only in case; HashMap lookups are case-sensitive, so
     * channelToStatCode has an entry only for the mixed-case form.
     */
    public static final String LIA_PAY_QUICK_WAP_LOWER = "lia_payquickwap";

    public static final String PAY_CHANNEL_WECHAT = "wechat";
    public static final String PAY_CHANNEL_ONEKEY = "yaa_payOnekey";
    public static final String PAY_CHANNEL_ONEKEY_DEPOSIT = "yaa_payOnekeydeposit";
    public static final String PAY_CHANNEL_GOOGLE_WALLET = "googlewallet";
    public static final String PAY_CHANNEL_MOL = "mol";
    public static final String PAY_CHANNEL_19PAY = "19pay";
    public static final String PAY_CHANNEL_49APP = "49app";
    public static final String PAY_CHANNEL_MO9 = "mo9";
    public static final String PAY_CHANNEL_163 = "163";
    public static final String PAY_CHANNEL_PLATFORM = "platform";
    public static final String PAY_CHANNEL_19PAY_MOBILE = "19pay10086";
    public static final String PAY_CHANNEL_19PAY_UNICOM = "19paychinaunicom";
    public static final String PAY_CHANNEL_19PAY_TELECOM = "19payct";
    public static final String PAY_CHANNEL_JUNNET = "junnet";
    public static final String PAY_CHANNEL_MOBILE_CARD = "NewMobileCard";
    public static final String PAY_CHANNEL_GIVE = "give";
    public static final String PAY_CHANNEL_QQ = "qq";
    public static final String PAY_CHANNEL_SNDA = "snda";
    public static final String PAY_CHANNEL_WANMEI = "wanmei";
    public static final String PAY_CHANNEL_GAME_CARD = "Yaa_payGameCard";
    public static final String PAY_CHANNEL_49SP = "49sp";
    public static final String PAY_CHANNEL_OTHER = "otherpay";
    public static final String PAY_CHANNEL_OTHER_1 = "otherpay1";
    public static final String PAY_CHANNEL_OTHER_2 = "otherpay2";
    public static final String PAY_CHANNEL_OTHER_3 = "otherpay3";
    public static final String PAY_CHANNEL_YAA = "yaa_pay";

    public static final String PAY_TYPE_XIANDING = "xianding";
    public static final String PAY_TYPE_TONGYONG = "tongyong";

    // ========== 应用凭证 ==========
    public static String sessionKey = "";
    /**
     * appId and appKey are overwritten by SjyxSdk.initWithAppId and again by each pay() call from
     * the payment info; requestUserInfo reads both, together with sessionKey, to sign its request.
     */
    public static int appId = 0;
    public static String appKey = "";
    public static int sdkBuildNumber = 218;
    public static String appSecret = "YOUR_APP_SECRET";

    // ========== 用户数据 ==========
    public static int loginType = 0;
    public static String userId = "";
    public static String userSign = "";
    public static String userToken = "";
    public static String userTypeName = "";

    // ========== 状态标志 ==========
    public static boolean initialized = false;
    public static boolean payInProgress = false;
    public static boolean loginInProgress = false;
    public static boolean autoLoginEnabled = true;
    public static boolean sessionValid = true;
    /**
     * Set to true only by applyInitInfo here; SjyxSdk.login shows a toast and returns while this
     * is false.
     */
    public static boolean sdkReady = false;
    public static int retryCount = 0;

    // ========== 实名认证状态 ==========
    public static boolean realNameRequired = false;
    /**
     * realNameRequired, adultVerified and phoneBound are overwritten from the server response on
     * every successful login in SjyxSdk.handleLoginResult; resetState does not touch them.
     */
    public static boolean adultVerified = false;
    public static boolean phoneBound = false;

    // ========== 支付相关 ==========
    public static String pendingOrderId = "";
    public static String exitImageUrl = "";
    public static String exitUrl = "";
    public static String lastLoginName = "";
    public static String lastPayChannel = "";
    public static String platformName = "";
    public static String platformType = "";

    // ========== 时间同步 ==========
    public static String serverTime = "";
    public static String serverIp = "";

    // ========== 调试开关 ==========
    public static boolean debugMode = false;
    /**
     * Stays 3 until applyInitInfo replaces it, which sets 0 only for the "gs" or "haiwai" names
     * and otherwise uses the init info's value.
     */
    public static int logLevel = 3;

    // ========== 退出弹窗 ==========
    public static String exitImage = null;
    public static String exitLink = null;

    // ========== 缓存 ==========
    public static List<PayChannel> payChannels = new ArrayList<PayChannel>();
    /**
     * Emptied by both clearNetCache and resetState.
     */
    public static Map<String, String> cacheMap = new HashMap<String, String>();
    /**
     * Filled by setUserInfo under the keys "user", "pwd" and "uid".
     */
    public static Map<String, String> userInfoMap = new HashMap<String, String>();
    /**
     * applyInitInfo stores "userName" and "password" here; resetState empties it.
     */
    public static Map<String, Object> extraParams = new HashMap<String, Object>();

    // ========== 支付渠道统计代码映射 ==========
    public static final Map<String, String> channelToStatCode = new HashMap<String, String>(18);
    static {
        // The block adds 20 entries and several channels share a code: LIA_PAY_QUICK,
        // LIA_PAY_QUICK_WAP and NEW_LIA_PAY share one value, and PAY_CHANNEL_GIVE and
        // PAY_CHANNEL_PLATFORM share another. Channels without an entry, such as LIA_PAY or
        // PAY_CHANNEL_MO9, make get() return null.
        channelToStatCode.put(PAY_CHANNEL_163, "sj_yi");
        channelToStatCode.put(PAY_CHANNEL_19PAY_MOBILE, "sj_yd");
        channelToStatCode.put(PAY_CHANNEL_19PAY_UNICOM, "sj_lt");
        channelToStatCode.put(PAY_CHANNEL_19PAY_TELECOM, "sj_dx");
        channelToStatCode.put(LIA_PAY_QUICK, "sj_zfb");
        channelToStatCode.put(LIA_PAY_QUICK_WAP, "sj_zfb");
        channelToStatCode.put(PAY_CHANNEL_GIVE, "sj_ptb");
        channelToStatCode.put(PAY_CHANNEL_JUNNET, "sj_junka");
        channelToStatCode.put(NEW_LIA_PAY, "sj_zfb");
        channelToStatCode.put(PAY_CHANNEL_MOBILE_CARD, "sj_k");
        channelToStatCode.put(PAY_CHANNEL_PLATFORM, "sj_ptb");
        channelToStatCode.put(PAY_CHANNEL_QQ, "sj_qqcz");
        channelToStatCode.put(PAY_CHANNEL_SNDA, "sj_sd");
        channelToStatCode.put(PAY_CHANNEL_WANMEI, "sj_wmsj");
        channelToStatCode.put(PAY_CHANNEL_WECHAT, "sj_wxzf");
        channelToStatCode.put(PAY_CHANNEL_GAME_CARD, "sj_dk");
        channelToStatCode.put(PAY_CHANNEL_ONEKEY, "sj_visa");
        channelToStatCode.put(PAY_CHANNEL_ONEKEY_DEPOSIT, "sj_yl");
        channelToStatCode.put(PAY_CHANNEL_GOOGLE_WALLET, "sj_googlewallet");
        channelToStatCode.put(PAY_CHANNEL_MOL, "sj_mol");
    }

    // ========== 工具方法 ==========

    /**
     * 清空缓存
     */
    public static void clearNetCache() {
        // Unlike resetState, this keeps userInfoMap, extraParams and every flag.
        cacheMap.clear();
    }

    /**
     * 应用初始化信息
     */
    public static void applyInitInfo(Context context, InitInfo initInfo) {
        // initInfo must be non-null, since every getter is called on it without a check.
        extraParams.put("userName", initInfo.getUserName());
        extraParams.put("password", initInfo.getPassword());
        platformName = initInfo.getPlatformName();
        platformType = initInfo.getPlatformType();
        // The ready flag is set before the remaining fields are copied; a reader on another thread
        // could see it true while serverTime or the exit-dialog fields still hold old values.
        sdkReady = true;
        serverTime = initInfo.getServerTime();
        serverIp = initInfo.getServerIp();

        // sdkName is a local literal that matches neither "haiwai" nor "gs", so both else branches
        // run and debugMode and logLevel are taken from initInfo.
        String sdkName = "sijiu";
        if ("haiwai".equals(sdkName)) {
            debugMode = false;
        } else {
            debugMode = initInfo.isDebugMode();
        }

        if ("gs".equals(sdkName) || "haiwai".equals(sdkName)) {
            logLevel = 0;
        } else {
            logLevel = initInfo.getLogLevel();
        }

        // Without an exit dialog in the init info, exitImage and exitLink keep their previous
        // values and nothing is written to preferences.
        if (initInfo.getExitDialog() != null) {
            exitImage = initInfo.getExitDialog().getImage();
            exitLink = initInfo.getExitDialog().getUrl();
            // apply() updates the in-memory prefs at once and writes to disk in the background.
            SharedPreferences prefs = context.getSharedPreferences("saveExitDialogUrl",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Stored under the keys "exitImg" and "exitUrl" in the "saveExitDialogUrl" file;
            // anything reading them back must use the same names.
            editor.putString("exitImg", exitImage);
            editor.putString("exitUrl", exitLink);
            editor.apply();
        }
    }

    /**
     * 设置用户信息
     */
    public static void setUserInfo(String user, String pwd, String uid) {
        // Each call overwrites the previous three entries; HashMap also accepts null values here.
        userInfoMap.put("user", user);
        userInfoMap.put("pwd", pwd);
        userInfoMap.put("uid", uid);
    }

    /**
     * 重置状态
     */
    public static void resetState() {
        cacheMap.clear();
        userInfoMap.clear();
        extraParams.clear();
        // Only sessionValid and initialized are reset; sdkReady, appId, appKey, userToken and
        // sessionKey keep their values.
        sessionValid = true;
        initialized = false;
    }
}
