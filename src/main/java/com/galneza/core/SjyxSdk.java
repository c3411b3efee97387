/*
 * Serves as the host game's entry point: a singleton used from the main thread that forwards most
 * public calls to SdkUtils first and then does its own work. That work includes starting the login
 * and payment activities, running initialisation, querying user info over Retrofit and RxJava, and
 * relaying lifecycle events to statistics and point managers. Results reach the game as Messages
 * posted to mHandler, a MainHandler bound to the main looper. Shared state lives in GlobalConfig
 * and in static listener fields that login and pay overwrite. initWithAppId must run before
 * saveLoginTime, because it creates the preferences editor, and login does nothing until
 * GlobalConfig.sdkReady is true.
 */
package com.galneza.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.component.LoginAcivity;
import com.galneza.component.PaymentActivity;
import com.galneza.config.GlobalConfig;
import com.galneza.data.RequestHelper;
import com.galneza.data.api.SdkApiService;
import com.galneza.data.bean.LoginResponse;
import com.galneza.data.bean.PointInfo;
import com.galneza.data.net.ResponseTransformer;
import com.galneza.data.net.RetrofitFactory;
import com.galneza.data.net.codec.ParamEncoder;
import com.galneza.data.net.result.ApiResult;
import com.galneza.data.params.ParamsBuilder;
import com.galneza.module.init.SdkInitializer;
import com.galneza.module.point.PointManager;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginInfo;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.DeviceUtils;
import com.galneza.utils.DialogUtils;
import com.galneza.utils.PVStatistics;
import com.galneza.utils.SdkUtils;
import com.galneza.wight.ExitDialog;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SDK 核心控制类。
 * 处理Application、登录、支付等。
 *
 */
public class SjyxSdk {

    /**
     * Request code for PaymentActivity, and the message code of the payment outcome.
     */
    public final static int REQUEST_CODE_PAY = 49001;

    /**
     * These what codes are used by handleLoginResult; the 49100x values keep them apart from the
     * small codes 1 to 3 below.
     */
    public final static int MSG_USER_INFO = 491001;
    public final static int MSG_PAY_RESULT = 491002;  // 支付订单参数
    public final static int MSG_LOGIN_FLAGS = 491003; // 登录后的状态标志

    /**
     * handleLoginResult posts MSG_LOGIN_SUCCESS and MSG_LOGIN_FAIL with a LoginMessageInfo as obj;
     * this class posts no MSG_EXIT itself.
     */
    public final static int MSG_LOGIN_SUCCESS = 1;
    public final static int MSG_LOGIN_FAIL = 2;
    public final static int MSG_EXIT = 3;

    /**
     * 单例对象
     */
    static SjyxSdk instance = null;
    /**
     * The last activity passed to login, pay or initWithAppId, and null until one of them runs;
     * handleLoginResult hands it to PointManager.
     */
    Activity mActivity;

    ComponentHolder componentHolder = null;
    private String token;
    /**
     * 通知回调
     */
    static ApiListenerInfo apiListener;

    /**
     * 用户信息回调
     */
    static UserApiListenerInfo userApiListener;


    /**
     * 提示弹框
     */
    private ExitDialog exitDialog;


    /**
     * Static and assigned only in initWithAppId; saveLoginTime writes through dialogEditor.
     */
    private static SharedPreferences dialogPrefs;
    private static SharedPreferences.Editor dialogEditor;
    /**
     * Static, so the welcome tip in showWelcome appears at most once per process.
     */
    private static boolean firstLaunch = true; // 是否是初次启动应用


    /**
     * 获取 SjyxSdk 单例，用于上下文、操作等处理。
     * 注意，如果在子线程中调用，会产生异常。
     *
     * @return SjyxSdk实例
     */
    public static SjyxSdk getInstance() {
        // Off the main thread, the exception is thrown and caught at once, so only a stack trace
        // is printed and the call goes on to return the instance.
        if (Looper.myLooper() != Looper.getMainLooper()) {

            try {
                throw new Exception("The SDK must use in the main thread");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // The check is repeated inside the lock so that two callers racing past the first test
        // still create only one instance.
        if (instance == null) {
            // SDK单例
            synchronized (SjyxSdk.class) {
                if (instance == null) {
                    instance = new SjyxSdk();
                }
            }
        }
        return instance;
    }

    /**
     * 构造方法，获取组件集合
     */
    private SjyxSdk() {
        // mHandler is an instance-field initializer, so Java runs it before this constructor body
        // even though it is declared later.
        componentHolder = new ComponentHolder();
    }


    /**
     * 主线程消息处理
     */
    public Handler mHandler = new MainHandler(this, Looper.getMainLooper());

    /**
     * 预创建调用, Application中调用
     *
     * @param context application
     */
    public static void preInit(Context context) {
        // Meant for Application startup, before any Activity-level call.
        SdkUtils.getInstance().preInit(context);
    }

    /**
     * 初始化SDK
     * 
     * @param application
     */
    public static void init2(Context application, String userName,
                             String userPass, String money, String source, String orderNo,
                             String product, String type, String cp_params, String payType, String backUrl) {
        // userName goes only to SdkUtils; requestUserInfo receives the device agent string as its
        // second argument in its place.
        SdkUtils.getInstance().init2(application, userName, userPass, money, source, orderNo, product, type, cp_params, payType, backUrl);

        String imei = DeviceUtils.getAgent(application);
        // androidid is the empty string, so the test below fails and imei stays the agent string
        // from DeviceUtils.
        String androidid = "";
        if (null != androidid && !"".equals(androidid)) {
            imei = androidid;
        }
        // Does nothing when UserManager has no current user.
        requestUserInfo(application, imei, userPass, money, source, orderNo, product, type, cp_params, payType, backUrl);
    }

    /**
     * On success with non-null data, messages are queued in this order: MSG_LOGIN_SUCCESS (login
     * info), MSG_USER_INFO, MSG_PAY_RESULT, MSG_LOGIN_FLAGS. A success result carrying null data
     * posts nothing at all.
     */
    public void handleLoginResult(ApiResult<LoginResponse> apiResult) {
        // res stays null on failure, so the success block below is skipped and only MSG_LOGIN_FAIL
        // is queued.
        LoginResponse res = null;
        // apiResult must be non-null; isSuccess is dereferenced without a check.
        if (apiResult.isSuccess()) {
            res = apiResult.getData();
        } else {
            // A failed result is posted as MSG_LOGIN_FAIL. It carries result "fail" and the
            // server message.
            LoginMessageInfo loginInfo = new LoginMessageInfo();
            loginInfo.setResult("fail");
            loginInfo.setMessage(apiResult.getMessage());
            sendMessageWithObj(MSG_LOGIN_FAIL, loginInfo);
        }
        if (res != null) {
            // UserManager is told about the login before any global fields are updated.
            UserManager.getInstance().onLoginSucceeded();

            LoginMessageInfo loginInfo = new LoginMessageInfo();
            // res is non-null only when isSuccess was true, so this always yields "success".
            loginInfo.setResult(apiResult.isSuccess() ? "success" : "fail");
            loginInfo.setMessage(apiResult.getMessage());
            loginInfo.setUid(res.getUid());
            loginInfo.setSign(res.getSign());
            loginInfo.setUserName(res.getUserName());
            loginInfo.setToken(res.getToken());
            loginInfo.setUserType(res.getUserType());
            loginInfo.setTimestamp(res.getTimestamp());
            // The globals are written before the success message is queued; the handler runs later
            // on the main looper, so it sees the new token and session key.
            GlobalConfig.userToken = res.getToken();
            GlobalConfig.sessionKey = res.getSessionKey();
            GlobalConfig.realNameRequired = res.isRealNameRequired();
            GlobalConfig.phoneBound = res.isPhoneBound();
            GlobalConfig.adultVerified = res.isAdultVerified();
            UserManager.getInstance().saveUserData(res.getUserData());


            sendMessageWithObj(MSG_LOGIN_SUCCESS, loginInfo);

            // 上报打点信息
            PointInfo pointInfo = res.getPointInfo();
            if (pointInfo != null) {
                // Reports with whichever activity login, pay or initWithAppId stored last.
                PointManager.getInstance().report(mActivity, pointInfo);
            }
            //  发送用户信息
            if (res.getUserExtra().getContent() != null && !"".equals(res.getUserExtra().getContent())) {
                // Queued only when the extra content is non-null and non-empty.
                sendMessageWithObj(MSG_USER_INFO, res.getUserExtra());
            }

            // 返回支付参数
            if (res.getUserType() == 1) {
                // Payment parameters are sent only for user type 1.
                sendMessageWithObj(MSG_PAY_RESULT, res.getPayParams());
            }

            // 发送登录成功后的状态标记
            int flags = 0;
            // Bit 2 means real-name required and bit 1 means verified; for example, both set gives
            // 3. MSG_LOGIN_FLAGS is queued even when flags stays 0.
            if (res.isRealNameRequired()) {
                flags |= 2;
            }
            if (res.isVerified()) {
                flags |= 1;
            }
            sendMessageWithObj(MSG_LOGIN_FLAGS, flags);
        }
    }

    /**
     * Keys are the user name plus a suffix, e.g. "abc" gives "abc_loginTime" and "abc_times".
     * dialogEditor is created only in initWithAppId, so calling this first throws
     * NullPointerException. commit() writes synchronously.
     */
    private void saveLoginTime(String userName, String param, int count) {
        // The count is stored as an int and the time as a string, so readers must use getInt and
        // getString with the same keys.
        dialogEditor.putString(userName + "_loginTime", param);
        dialogEditor.putInt(userName + "_times", count);
        dialogEditor.commit();
    }

    /**
     * Application中初始化，并初始化数据统计
     *
     * @param application
     */
    public static void initApplication(Context application) {
        // SdkUtils is initialised before the statistics service.
        SdkUtils.getInstance().initApplication(application);
        PVStatistics.getInstance(application).init();
    }

    /**
     * 查询用户额外信息
     * @param application
     * @param imei
     * @param userPass
     * @param money
     * @param source
     * @param orderNo
     * @param product
     * @param type
     * @param cp_params
     * @param payType
     * @param backUrl
     */
    private static void requestUserInfo(Context application, String imei,
                                 String userPass, String money, String source, String orderNo,
                                 String product, String type, String cp_params, String payType, String backUrl) {
        // With no current user, no request is made and no listener or message is triggered.
        UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        if(userInfo != null) {
            String userId = userInfo.userId;
            // GlobalConfig.sessionKey is empty until a successful login sets it, so a call made
            // before login signs with an empty session key.
            String params = ParamsBuilder.buildUserInfoParams(application, GlobalConfig.appId, userId, imei, userPass, money, source, orderNo, product, type, cp_params, payType, backUrl);
            String sign = ParamEncoder.encode(params, GlobalConfig.appKey, GlobalConfig.sessionKey);
            String trans_id = RequestHelper.getInstance().getTransId(9);
            // subscribeOn moves the network call to the io scheduler, and observeOn delivers the
            // transformed result to UserInfoSubscriber on the main thread.
            RetrofitFactory.getInstance().getRetrofit(1).create(SdkApiService.class)
                    .queryUserInfo(trans_id, String.valueOf(GlobalConfig.appId), GlobalConfig.VALUE_1, sign, "1", "0", GlobalConfig.SDK_VERSION_NAME, userId, "sijiu")
                    .debounce(1000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .compose(ResponseTransformer.create())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoSubscriber());
        }
    }

    /**
     * 首次调用时显示欢迎提示
     *
     * @param activity
     */
    public static void showWelcome(Activity activity) {
        // SdkUtils is notified on every call; only the local tip depends on firstLaunch.
        SdkUtils.getInstance().showWelcome(activity);
        if(firstLaunch) {
            DeviceUtils.showTip(activity, "sjwecome", 3000);
            firstLaunch = false;
        }
    }

    /**
     * 发送消息
     */
    public void sendMessage(int what) {
        // obtainMessage takes a pooled Message already targeted at mHandler; messages sent without
        // delay are handled in the order they were sent.
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    /**
     * 发送消息
     *
     * @param what
     * @param content
     */
    public void sendMessageWithObj(int what, Object content) {
        // obj's type depends on what, for example LoginMessageInfo for login results and an
        // Integer for MSG_LOGIN_FLAGS, so the handler must cast by code.
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    /**
     * 延时发送消息
     *
     * @param what
     */
    public void sendMessageDelayed(int what, Object content, int delayMillis) {
        // The delay is counted from the moment of sending; later immediate sends can be handled
        // before this message.
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.obj = content;
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Activity的onCreate方法中调用。
     *
     * @param activity
     */
    public void onActivityCreate(Activity activity) {
        SdkUtils.getInstance().onActivityCreate(activity);
    }

    /**
     * Activity的onActivityResult方法中调用。
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode,
            int resultCode, Intent data) {
        SdkUtils.getInstance().onActivityResult(activity, requestCode, resultCode,
                data);
    }

    /**
     * 显示退出窗口，网游的退出流程
     *
     * @param activity        Activity
     * @param exitListener    退出回调
     */
    public void showExitDialog(Activity activity, ExitListener exitListener) {
        SdkUtils.getInstance().showExitDialog(activity, exitListener);
        // ExitDialogListener gets this instance, the game's listener and the activity, and each
        // call builds a new dialog.
        exitDialog = new ExitDialog(activity, new ExitDialogListener(this, exitListener, activity));
        exitDialog.show();
    }

    /**
     * 支付
     *
     * @param activity
     * @param payInfo
     *            支付信息
     * @param apiListener
     *            支付回调
     */
    public void pay(Activity activity, SjyxPaymentInfo payInfo,
                    ApiListenerInfo apiListener) {
        // apiListener is static, so the next pay or login replaces it and only the latest listener
        // is kept.
        SdkUtils.getInstance().pay(activity, payInfo, apiListener);
        mActivity = activity;

        SjyxSdk.apiListener = apiListener;
        // 获取手机信息
        payInfo.setAgent(DeviceUtils.getAgent(activity));
        // Overwrites the credentials set by initWithAppId with the ones in payInfo.
        GlobalConfig.appId = payInfo.getAppId();
        GlobalConfig.appKey = payInfo.getAppKey();
        Intent intent = new Intent(activity, PaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("sj_pay_info", payInfo);
        intent.putExtras(bundle);
        // The result arrives in the activity's onActivityResult under REQUEST_CODE_PAY; this
        // class's onActivityResult only forwards it to SdkUtils.
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);
    }

    /**
     * 此接口已经废弃
     * 登录
     * @param activity 调用登录的 activity
     * @param loginInfo 参数
     */
    @Deprecated
    public void loginLegacy(Activity activity, LoginInfo loginInfo) {
        // Only shows a toast; no login takes place.
        Toast.makeText(activity, "此接口已经废弃...", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 登录
     *
     * @param activity
     * @param loginInfo
     * @param apiListener
     */
    public void login(Activity activity, LoginInfo loginInfo,
                      ApiListenerInfo apiListener) {
        // SdkUtils is called even when the readiness check below makes this method return early.
        SdkUtils.getInstance().login(activity, loginInfo, apiListener);
        mActivity = activity;
        // sdkReady becomes true only in GlobalConfig.applyInitInfo.
        if (!GlobalConfig.sdkReady) {
            Toast.makeText(activity, "请初始化游戏", Toast.LENGTH_SHORT).show();
            return;
        }
        // 获取手机信息
        loginInfo.setAgent(DeviceUtils.getAgent(activity));
        Intent intent = new Intent(activity, LoginAcivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("sj_login_info", loginInfo);
        // The listener is stored before the activity starts; the activity is started without a
        // request code, so no result comes back through onActivityResult.
        SjyxSdk.apiListener = apiListener;
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    /**
     * 初始化
     *
     * @param context
     * @param appid            appid
     * @param appKey           appkey
     * @param appSecret        appSecret
     * @param isScreenPortrait 横竖屏
     * @param initListener     初始化回调
     */
    public void initWithAppId(Context context, int appid, String appKey,
                              String appSecret, Boolean isScreenPortrait, InitListener initListener) {
        SdkUtils.getInstance().initWithAppId(context, appid, appKey, appSecret,
                isScreenPortrait, initListener);
        // The cast throws ClassCastException if context is not an Activity, for example an
        // Application context.
        mActivity = (Activity) context;
        dialogPrefs = mActivity.getSharedPreferences("saveShowDialogTimes",
                Context.MODE_PRIVATE);
        // This editor is the one saveLoginTime depends on.
        dialogEditor = dialogPrefs.edit();
        // 缓存传入的参数
        GlobalConfig.appId = appid;
        GlobalConfig.appKey = appKey;
        SdkInitializer sdkInit = new SdkInitializer(context, appSecret, initListener);
        // The loading dialog is shown before the initializer starts.
        new DialogUtils(context).showLoading();
        sdkInit.start();
    }

    /**
     * 处理传入的Intent
     *
     * @param intent
     */
    public void handleIntent(Intent intent) {
        SdkUtils.getInstance().handleIntent(intent);
    }

    /**
     * 用户数据回调监听
     *
     * @param userApiListener
     */
    public void setUserListener(UserApiListenerInfo userApiListener) {
        SdkUtils.getInstance().setUserListener(userApiListener);
        SjyxSdk.userApiListener = userApiListener;
    }

    /**
     * 获取SDK版本号
     *
     * @return sdk版本号
     */
    public String getSdkVersion() {
        // Returns "17", not the version name "8.1".
        return GlobalConfig.SDK_VERSION_CODE_STR;
    }

    /**
     * @param activity 设置保存的场景
     */
    public void onStart(Activity activity) {
        SdkUtils.getInstance().onStart(activity);
    }

    /**
     * @param activity 设置保存的场景
     */
    public void onRestart(Activity activity) {
        SdkUtils.getInstance().onRestart(activity);
        // Unlike onStart and onStop, restart is also forwarded to PointManager.
        PointManager.getInstance().onRestart(activity);
    }

    /**
     * @param activity 设置保存的场景
     */
    public void onResume2(Activity activity) {
        SdkUtils.getInstance().onResume(activity);
        PVStatistics.getInstance(activity).onResume(activity); //
                                                               // 数据统计服务的自定义Activity
                                                               // onResume时的调用方法,有利于及时获得应用统计数据。
        PointManager.getInstance().onResume(activity);
    }

    /**
     * @param activity 设置保存的场景
     */
    public void onPause2(Activity activity) {
        SdkUtils.getInstance().onPause(activity);
        PVStatistics.getInstance(activity).onPause(activity); //
                                                              // 数据统计服务的自定义Activity
                                                              // onPause时的调用方法,有利于及时获得应用统计数据。
        RequestHelper.getInstance().onPause(activity);
        PointManager.getInstance().onPause(activity);
    }

    /**
     * @param activity 设置保存的场景
     */
    public void onStop(Activity activity) {
        SdkUtils.getInstance().onStop(activity);
    }

    /**
     * 获取设备信息
     *
     * @param activity 设置保存的场景
     */
    public String getAgent(Activity activity) {
        return DeviceUtils.getAgent(activity);
    }

    /**
     * 获取用户flag 是否为登录状态
     * 
     * @param activity
     * @return
     */
    public int getUserFlag(Activity activity) {
        // Users are reloaded from storage on each call; the result is 1 only when a current user
        // exists and is marked loggedIn, otherwise 0.
        UserManager.getInstance().loadUsers(activity);
        UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        return userInfo != null && userInfo.loggedIn ? 1: 0;
    }
}
