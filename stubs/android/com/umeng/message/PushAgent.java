/*
 * Stands in for Umeng push's PushAgent (com.umeng.message), which is not served here.
 * Plain stand-in: the push service cannot be reached from here, so onAppStart (the only call the
 * app makes besides getInstance) reports nothing and no push ever arrives.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** The real agent reports the app start to the push service; here there is none to tell. */
    public void onAppStart() {
    }
}
