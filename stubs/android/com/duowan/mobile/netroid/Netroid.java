/*
 * Stands in for netroid's Netroid (com.duowan.mobile.netroid), which is not served here.
 */
package com.duowan.mobile.netroid;

import android.content.Context;

public class Netroid {

    private Netroid() {
    }

    /** diskCache is not used: file downloads write straight to their target file. */
    public static RequestQueue newRequestQueue(Context context, Object diskCache) {
        return new RequestQueue();
    }
}
