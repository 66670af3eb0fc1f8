/*
 * No-op GestureLayoutListener: every drag callback does nothing, and onDown, onClick and
 * onDoubleClick all return false. Subclasses override only the gestures they care about and keep
 * false as the default answer for the rest.
 */
package com.cyvolix.huantuolive.event;

public class SimpleGestureLayoutListener implements GestureLayoutListener {

    @Override
    public void onStartVolumeOffset() {

    }

    @Override
    public void onVolumeOffset(float offsetPercentage) {

    }

    @Override
    public void onStopVolumeOffset() {

    }

    @Override
    public void onStartFastSeekOffset() {

    }

    @Override
    public void onFastSeekOffset(float offsetPercentage) {

    }

    @Override
    public void onStopFastSeekOffset() {

    }

    @Override
    public boolean onDown() {
        return false;
    }

    @Override
    public boolean onClick() {
        return false;
    }

    @Override
    public boolean onDoubleClick() {
        return false;
    }
}
