/*
 * Stands in for wheelview's WheelUtils (com.wx.wheelview), which is not served here.
 */
package com.wx.wheelview.util;

import android.util.Log;

public class WheelUtils {

    private static final String TAG = "WheelView";

    private WheelUtils() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
