/*
 * Wraps a main-looper Handler so any thread can post work, now or after a delay, onto the UI
 * thread.
 */
package com.cyvolix.UniteTools;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts runnables to the main thread. It is created without an outer reference (no anonymous
 * Handler subclass), so it does not keep the owning fragment alive.
 */
public class WeakHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns false when the main looper is exiting and the runnable was not queued.
     */
    public boolean post(Runnable r) {
        return mHandler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }
}
