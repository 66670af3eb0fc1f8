/*
 * Wraps the caller's callback for the leave-stage command. On success it resets apply status to 0,
 * then reports the attached RtcMediaOperator's current user to the caller. Failures are forwarded
 * unchanged.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

/**
 * 下麦命令回调
 */
final class DownCallback implements Callback {
    private RtcOperatorImpl operator;
    private Callback callback;

    DownCallback(RtcOperatorImpl operator, Callback callback) {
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
        // The reset runs before the listener check, so isOnStage turns false even when no media
        // operator is attached.
        RtcInfoRepository.getInstance().setUserApplyStatus(0);
        if (operator.listener != null) {
            RtcUserEntity user = operator.listener.getCurrentUser();
            if (callback != null)
                callback.success(user);
        }
    }
}
