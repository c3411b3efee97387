package com.galneza.common;

/**
 * 用户信息回调
 */
public class UserApiListenerInfo {

    public void onSuccess(Object obj) {
    }
}
