/*
 * Reads the display metrics to give the screen width in px and to convert fractional dp to px.
 */
package com.cyvolix.newindex.until;

import android.content.Context;

/**
 * Screen size and dp conversion.
 */
public class DimenUtil {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest value for positive input: 1.5 dp at
        // density 3 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /** Screen width in px. */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
