/*
 * Finds the framework dimen resource named status_bar_height and reads it in px, using only a
 * positive resource id.
 */
package com.cyvolix.newindex.until;

import android.content.Context;

/**
 * Status bar size.
 */
public class StatusLan {

    /** Height of the system status bar in px, 0 if the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
