/*
 * Converts whole dp to px by the screen density, rounded: 10 dp at density 2.75 gives 28.
 */
package com.cyvolix.newindex.until;

import android.content.Context;

/**
 * dp/px conversion.
 */
public class DensityUtil {

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
