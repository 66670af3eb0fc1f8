/*
 * Stands in for netroid's RequestQueue (com.duowan.mobile.netroid), which is not served here:
 * the background threads requests run on.
 */
package com.duowan.mobile.netroid;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public void execute(Runnable request) {
        mExecutor.execute(request);
    }
}
