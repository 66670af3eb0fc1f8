// Plain stand-in for the live vendor SDK's HTTP client (com.zalrerex.sdk.http.HttpHelper): its
// server can't be had. sendRtcCommand sends the stage command, with the token of the room the SDK
// entered (com.zalrerex.sdk.HtSdk), to the replacement server (live/RtcCommand), and hands the
// reply body ({code, msg}) to the observer on the main thread.
package com.zalrerex.sdk.http;

import com.zalrerex.sdk.HtSdk;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class HttpHelper {
    private HttpHelper() {
    }

    /** effect: apply, cancel, down or media; job: -1, or the media job 1..4. */
    public static void sendRtcCommand(final String effect, final int job, BaseObserver observer) {
        Observable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                JSONObject param = new JSONObject()
                        .put("token", HtSdk.getInstance().getToken())
                        .put("effect", effect)
                        .put("job", job);
                JSONObject reply = HtSdk.request("live/RtcCommand", param);
                return ResponseBody.create(MediaType.parse("application/json"), reply.toString());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
