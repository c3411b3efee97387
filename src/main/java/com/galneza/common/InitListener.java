package com.galneza.common;

/**
 * 初始化回调
 */
public interface InitListener {

    void onSuccess();

    void onFail(String reason);
}
