package com.galneza.core;

import android.app.Activity;

import com.galneza.common.ExitListener;
import com.galneza.wight.ExitDialog;

/**
 * 退出窗口：退出时通知 ExitListener，留下时关闭
 */
class ExitDialogListener implements ExitDialog.OnChoiceListener {

    private final ExitListener exitListener;

    ExitDialogListener(SjyxSdk sdk, ExitListener exitListener, Activity activity) {
        this.exitListener = exitListener;
    }

    @Override
    public void onExit(ExitDialog dialog) {
        dialog.dismiss();
        exitListener.onExit();
    }

    @Override
    public void onStay(ExitDialog dialog) {
        dialog.dismiss();
    }
}
