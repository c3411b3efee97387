package com.galneza.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 设备信息和提示
 */
public class DeviceUtils {

    public static String getAgent(Context context) {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT;
    }

    // 显示名为 name 的字符串，duration 毫秒后关闭
    public static void showTip(Activity activity, String name, int duration) {
        int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
        Toast toast = Toast.makeText(activity, id, Toast.LENGTH_LONG);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, duration);
    }
}
