/*
 * Sends client-side stage and media commands. Each public command except apply first checks the
 * local apply status in RtcInfoRepository, then posts an HTTP command through HttpHelper with an
 * effect name and job number. The caller's callback is wrapped in a command-specific callback that
 * updates local state on success, and HttpResponseCallback turns the server reply into that
 * wrapper's success or failed call. The attached RtcMediaOperator, held in the package-visible
 * listener field, performs the local audio and video changes and supplies the current user.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.http.HttpHelper;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.interfaces.IRtcOperator;
import com.zalrerex.sdk.rtc.interfaces.MultiMediable;

public final class RtcOperatorImpl implements IRtcOperator<String>, MultiMediable<RtcUserEntity> {
    /**
     * The Open, Close and Down callbacks read this on success; setListener and clearListener
     * replace it.
     */
    RtcMediaOperator listener;

    @Override
    public final void apply(final Callback<String> callback) {
        // apply is sent with job -1 and no local status check, and a success sets apply status 1.
        postRtcCommand("apply", -1, new ApplyCallback(this, callback));
    }

    @Override
    public final void cancel(Callback<String> callback) {
        // The command is refused locally while apply status is 2; any other status sends it.
        if (isOnStage()) {
            if (callback != null) {
                callback.failed("你已上讲台！");
            }
            return;
        }
        postRtcCommand("cancel", -1, new CancelCallback(this, callback));
    }

    @Override
    public final void down(Callback<RtcUserEntity> callback) {
        // The command is sent only while apply status is 2, and a success resets it to 0 in
        // DownCallback.
        if (!isOnStage()) {
            if (callback != null) {
                callback.failed("你已下讲台！");
            }
            return;
        }
        postRtcCommand("down", -1, new DownCallback(this, callback));

    }

    /**
     * 上传视频流
     */
    @Override
    public final void openVideo(Callback callback) {
        if (!isOnStage()) {
            if (callback != null) {
                callback.failed("你未上讲台");
            }
            return;
        }
        // Media commands send job 1 to open video, 2 to close video, 3 to open audio and 4 to
        // close audio.
        postRtcCommand("media", 1, new OpenVideoCallback(this, callback));
    }

    /**
     * 关闭视频流
     */
    @Override
    public final void closeVideo(Callback<RtcUserEntity> callback) {
        if (!isOnStage()) {
            if (callback != null) {
                callback.failed("你未上讲台");
            }
            return;
        }

        postRtcCommand("media", 2, new CloseVideoCallback(this, callback));
    }

    /**
     * 关闭音频
     */
    @Override
    public final void closeAudio(Callback<RtcUserEntity> callback) {
        if (!isOnStage()) {
            if (callback != null) {
                callback.failed("你未上讲台");
            }
            return;
        }
        postRtcCommand("media", 4, new CloseAudioCallback(this, callback));
    }

    //上传音频流
    @Override
    public final void openAudio(Callback<RtcUserEntity> callback) {
        if (!isOnStage()) {
            if (callback != null) {
                callback.failed("您未上讲台");
            }
            return;
        }
        postRtcCommand("media", 3, new OpenAudioCallback(this, callback));
    }

    private void postRtcCommand(String effect, int job, Callback<String> callback) {
        HttpHelper.sendRtcCommand(effect, job, new HttpResponseCallback(this, callback));
    }

    /**
     * True only when apply status is 2, the value bringUp stores for the local user; a successful
     * apply alone sets 1, which does not count.
     */
    private static boolean isOnStage() {
        int status = RtcInfoRepository.getInstance().getUserApplyStatus();
        return 2 == status;
    }

    public final void setListener(RtcMediaOperator listener) {
        this.listener = listener;
    }

    public final void clearListener(){
        this.listener = null;
    }

    /**
     * Without an attached media operator, this call and adjustPlaybackSignalVolume do nothing.
     */
    public final void releaseMedia() {
        if (listener != null) {
            listener.releaseMedia();
        }
    }

    @Override
    public final void adjustPlaybackSignalVolume(int level) {
        if (listener != null) {
            listener.setVolume(level);
        }
    }

    public interface RtcMediaOperator {
        RtcUserEntity setVideo(boolean isOn);

        RtcUserEntity setAudio(boolean isOn);

        void setVolume(int value);

        void releaseMedia();

        RtcUserEntity getCurrentUser();
    }

}
