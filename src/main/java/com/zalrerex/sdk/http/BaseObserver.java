/*
 * A default RxJava observer for ResponseBody streams: subscription, values and completion are
 * ignored and errors are only logged, so subclasses override just what they need.
 */
package com.zalrerex.sdk.http;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Receives the reply of one request of the live SDK (see HttpHelper). Subclasses read onNext's
 * body and call super.
 */
public abstract class BaseObserver implements Observer<ResponseBody> {
    private static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody responseBody) {
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is passed to Log.e, so its stack trace is logged too.
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
