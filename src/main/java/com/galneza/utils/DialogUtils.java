package com.galneza.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class DialogUtils {

    private static ProgressDialog loading;
    private final Context context;

    public DialogUtils(Context context) {
        this.context = context;
    }

    public void showLoading() {
        loading = ProgressDialog.show(context, null, "加载中...");
    }

    public static void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
