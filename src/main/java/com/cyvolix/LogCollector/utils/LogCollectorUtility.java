/*
 * Reads the app's versionCode from PackageManager for the statistics uploads and returns empty
 * text on failure. The logic is the same as UniteTools.getVerCode.
 */
package com.cyvolix.LogCollector.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App info for the statistics uploads.
 */
public class LogCollectorUtility {

    /**
     * The installed versionCode as text, "" when it cannot be read.
     */
    public static String getVerCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is an integer build number, so for example 42 becomes "42".
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
