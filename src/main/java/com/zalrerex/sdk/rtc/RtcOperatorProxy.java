/*
 * Public facade that forwards each stage, audio and video operation to an RtcOperatorImpl. Every
 * method does nothing when the delegate is null.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.interfaces.IRtcOperator;
import com.zalrerex.sdk.rtc.interfaces.MultiMediable;

public class RtcOperatorProxy implements IRtcOperator<String>, MultiMediable<RtcUserEntity> {

    /**
     * Set once in the constructor; if it is null, no call reaches a delegate and no callback is
     * invoked.
     */
    private RtcOperatorImpl delegate;

    public RtcOperatorProxy(RtcOperatorImpl controller) {
        this.delegate = controller;
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        if (delegate != null) {
            delegate.adjustPlaybackSignalVolume(volume);
        }
    }

    /**
     * Forwards to the delegate's releaseMedia.
     */
    public void swapVideo() {
        if (delegate != null) {
            delegate.releaseMedia();
        }
    }

    @Override
    public void apply(Callback<String> callback) {
        if (delegate != null) {
            delegate.apply(callback);
        }
    }

    @Override
    public void cancel(Callback<String> callback) {
        if (delegate != null) {
            delegate.cancel(callback);
        }
    }

    @Override
    public void openVideo(Callback<RtcUserEntity> callback) {
        if (delegate != null) {
            delegate.openVideo(callback);
        }
    }

    @Override
    public void closeVideo(Callback<RtcUserEntity> callback) {
        if (delegate != null) {
            delegate.closeVideo(callback);
        }
    }

    @Override
    public void openAudio(Callback<RtcUserEntity> callback) {
        if (delegate != null) {
            delegate.openAudio(callback);
        }
    }

    @Override
    public void closeAudio(Callback<RtcUserEntity> callback) {
        if (delegate != null) {
            delegate.closeAudio(callback);
        }
    }

    @Override
    public void down(Callback<RtcUserEntity> callback) {
        if (delegate != null) {
            delegate.down(callback);
        }
    }
}
