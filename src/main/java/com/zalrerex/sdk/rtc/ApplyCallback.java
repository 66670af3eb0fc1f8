/*
 * Wraps the caller's callback for the stage-apply command. On success it records apply status 1 in
 * RtcInfoRepository and then forwards the server message. Failures are passed straight through.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;

/**
 *  上麦命令回调
 */
final class ApplyCallback implements Callback {
    private RtcOperatorImpl operator;
    private Callback callback;

    ApplyCallback(RtcOperatorImpl operator, Callback callback) {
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
        String d = (String) data;
        // The status is stored before the caller is notified, so status reads inside the caller's
        // success handler already see 1.
        RtcInfoRepository.getInstance().setUserApplyStatus(1);
        if (callback != null) {
            callback.success(d);
        }
    }
}
