package com.galneza.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程消息处理：交给游戏的回调
 */
class MainHandler extends Handler {

    MainHandler(SjyxSdk sdk, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SjyxSdk.MSG_LOGIN_SUCCESS:
            case SjyxSdk.MSG_LOGIN_FAIL:
            case SjyxSdk.REQUEST_CODE_PAY:
                if (SjyxSdk.apiListener != null) {
                    SjyxSdk.apiListener.onSuccess(msg.obj);
                }
                break;
            case SjyxSdk.MSG_USER_INFO:
            case SjyxSdk.MSG_PAY_RESULT:
            case SjyxSdk.MSG_LOGIN_FLAGS:
                if (SjyxSdk.userApiListener != null) {
                    SjyxSdk.userApiListener.onSuccess(msg.obj);
                }
                break;
        }
    }
}
