/*
 * Generic over the callback data of apply and cancel, while down always reports an RtcUserEntity.
 */
package com.zalrerex.sdk.rtc.interfaces;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

/**
 * The stage commands: apply to go on stage, cancel the application, go down.
 */
public interface IRtcOperator<T> {
    void apply(Callback<T> callback);

    void cancel(Callback<T> callback);

    void down(Callback<RtcUserEntity> callback);
}
