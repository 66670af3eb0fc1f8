/*
 * Forwards messages to Logcat: e logs under a fixed tag, and i logs under the caller's tag.
 */
package com.cyvolix.UniteTools;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" before it is passed to Log.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
