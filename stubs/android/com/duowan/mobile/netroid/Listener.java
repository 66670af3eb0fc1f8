/*
 * Stands in for netroid's Listener (com.duowan.mobile.netroid), which is not served here.
 * All callbacks run on the main thread.
 */
package com.duowan.mobile.netroid;

public abstract class Listener<T> {

    /** Before the request starts. */
    public void onPreExecute() {
    }

    /** After onSuccess, onError or onCancel. */
    public void onFinish() {
    }

    public abstract void onSuccess(T response);

    public void onError(NetroidError error) {
    }

    /** The request was discarded before it finished. */
    public void onCancel() {
    }

    /** fileSize is -1 while the server has not said how big the file is. */
    public void onProgressChange(long fileSize, long downloadedSize) {
    }
}
