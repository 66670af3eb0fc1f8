/*
 * Gesture callbacks: down, click, double click, and the start, percentage progress and stop of
 * volume and fast-seek drags.
 */
package com.cyvolix.huantuolive.event;

public interface GestureLayoutListener {
    boolean onDown();

    void onStartVolumeOffset();

    void onVolumeOffset(float offsetPercentage);

    void onStopVolumeOffset();

    void onStartFastSeekOffset();

    void onFastSeekOffset(float offsetPercentage);

    void onStopFastSeekOffset();

    boolean onClick();

    boolean     onDoubleClick();
}
