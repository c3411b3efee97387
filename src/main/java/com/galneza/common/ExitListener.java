package com.galneza.common;

/**
 * 退出回调
 */
public interface ExitListener {

    void onExit();
}
