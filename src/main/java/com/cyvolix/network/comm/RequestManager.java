/*
 * Lazily builds a single Volley RequestQueue from the application context; the method is
 * synchronized so concurrent first calls still create only one queue, and Volley.newRequestQueue
 * starts it.
 */
package com.cyvolix.network.comm;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cyvolix.app.MainApplication;

/**
 * Holds the one Volley queue that all models add their requests to. It is made on first use from
 * the application context.
 */
public class RequestManager {

    private static RequestQueue sRequestQueue;

    private RequestManager() {
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(MainApplication.getInstance());
        }
        return sRequestQueue;
    }
}
