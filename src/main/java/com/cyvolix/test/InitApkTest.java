/*
 * A static helper that logs the application's cache directory path under the InitApkTest tag. It
 * reads the path through the MainApplication singleton, not the passed context.
 */
package com.cyvolix.test;

import android.content.Context;
import android.util.Log;

import com.cyvolix.app.MainApplication;

public class InitApkTest {

    static final String TAG = "InitApkTest";
    public static void test(Context context) {

        String CacheDir = MainApplication.getInstance().getCacheDir().toString();
        Log.d(TAG, CacheDir);
    }
}
