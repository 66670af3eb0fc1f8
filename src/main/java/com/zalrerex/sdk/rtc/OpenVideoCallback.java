/*
 * Wraps the caller's callback for the open-video media command. Once the server accepts it, the
 * attached RtcMediaOperator turns local video on, and the resulting user entity goes to the caller
 * instead of the server message.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

/**
 * 上传视频命令回调
 */
final class OpenVideoCallback implements Callback {
    private RtcOperatorImpl operator;
    private Callback callback;

    OpenVideoCallback(RtcOperatorImpl operator, Callback callback) {
        this.operator = operator;
        this.callback = callback;
    }

    @Override
    public void failed(String errMsg) {
        if (callback != null) {
            callback.failed(errMsg);
        }
    }

    @Override
    public void success(Object data) {
        // The local change and the success report both happen only when an RtcMediaOperator is
        // attached to the operator.
        if (operator.listener != null) {
            RtcUserEntity user = operator.listener.setVideo(true);
            if (callback != null)
                callback.success(user);
        }
    }
}
