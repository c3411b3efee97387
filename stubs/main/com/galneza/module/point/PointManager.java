/*
 * Stand-in for the ad-attribution reporting: it only logs the point info and lifecycle events.
 */
package com.galneza.module.point;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.galneza.data.bean.PointInfo;

public class PointManager {

    private static final PointManager instance = new PointManager();

    public static PointManager getInstance() {
        return instance;
    }

    public void report(Context context, PointInfo pointInfo) {
        Log.d("PointManager", "report " + pointInfo.getEvent());
    }

    public void onRestart(Context context) { Log.d("PointManager", "onRestart " + context); }
    public void onResume(Activity activity) { Log.d("PointManager", "onResume " + activity); }
    public void onPause(Activity activity) { Log.d("PointManager", "onPause " + activity); }
}
