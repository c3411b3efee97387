/*
 * Stand-in for the statistics service: it only logs the events it is handed.
 */
package com.galneza.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class PVStatistics {

    private static final PVStatistics instance = new PVStatistics();

    public static PVStatistics getInstance(Context context) {
        return instance;
    }

    public void init() { Log.d("PVStatistics", "init"); }
    public void onResume(Activity activity) { Log.d("PVStatistics", "onResume " + activity); }
    public void onPause(Activity activity) { Log.d("PVStatistics", "onPause " + activity); }
}
