/*
 * Turns the HTTP response of an RTC command into Callback calls. The body is parsed as JSON. A
 * code of "0" sends the msg field to success, and any other code sends msg to failed. Transport
 * errors and parse exceptions are reported through failed with the exception message.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.http.BaseObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * @description: 命令请求回调
 */
final class HttpResponseCallback extends BaseObserver {
    private Callback callback;

    /**
     * Only the wrapped callback is kept; the operator argument is not stored.
     */
    HttpResponseCallback(RtcOperatorImpl operator, Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (callback != null) {
            callback.failed(e.getMessage());
        }

    }

    @Override
    public void onNext(ResponseBody responseBody) {
        super.onNext(responseBody);

        JSONObject jsonObject;

        try {
            if (callback != null) {
                if (responseBody != null) {
                    jsonObject = new JSONObject(responseBody.string());
                    // optString turns a numeric code into text, so 0 and "0" both count as
                    // success. For example, {"code":"1","msg":"busy"} calls failed("busy").
                    String code = jsonObject.optString("code", "");
                    String msg = jsonObject.optString("msg", "");
                    if (code.equals("0")) {
                        this.callback.success(msg);
                    } else {
                        this.callback.failed(msg);
                    }
                } else {
                    // A null body reaches failed with a fixed message instead of throwing during
                    // parsing.
                    this.callback.failed("response is null");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            this.callback.failed(e.getMessage());
        }
    }

}
