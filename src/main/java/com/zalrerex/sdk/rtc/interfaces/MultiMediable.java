/*
 * Four asynchronous toggles that report through Callback, plus one volume setter that takes an
 * integer level and no callback.
 */
package com.zalrerex.sdk.rtc.interfaces;

import com.zalrerex.sdk.event.Callback;

/**
 * The media commands of a user on stage.
 */
public interface MultiMediable<T> {
    void openVideo(Callback<T> callback);

    void closeVideo(Callback<T> callback);

    void openAudio(Callback<T> callback);

    void closeAudio(Callback<T> callback);

    void adjustPlaybackSignalVolume(int level);
}
