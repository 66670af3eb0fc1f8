/*
 * Wraps the caller's callback for the cancel-apply command. On success it resets apply status to 0
 * in RtcInfoRepository before forwarding the server message, and failures are forwarded unchanged.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;

/**
 * 取消上麦命令回调
 */
final class CancelCallback implements Callback {
    private RtcOperatorImpl operator;
    private Callback callback;

    CancelCallback(RtcOperatorImpl operator, Callback callback) {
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
        // With status 0, RtcOperatorImpl.isOnStage is false, so down and media commands are
        // refused locally afterwards.
        RtcInfoRepository.getInstance().setUserApplyStatus(0);
        if (callback != null) {
            callback.success(d);
        }
    }
}
