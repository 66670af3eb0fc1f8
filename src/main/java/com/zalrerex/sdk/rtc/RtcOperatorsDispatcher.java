/*
 * Relays live lifecycle events to LiveRtcSdk and keeps the play-time counter in step: live start
 * starts it from the manager's total, and live stop stops it.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.time.LiveTimeTracker;
import com.zalrerex.sdk.event.LiveOperatorsDispatcher;
import com.zalrerex.utils.CurrentPlayTimeCount;

import org.json.JSONObject;

/**
 * 直播信息操作
 */
final class RtcOperatorsDispatcher implements LiveOperatorsDispatcher {
    private LiveRtcSdk sdk;

    RtcOperatorsDispatcher(LiveRtcSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void liveStart(JSONObject whiteboardData) {
        sdk.dispatchLiveStart(whiteboardData);
        // The start time is 0 when the manager has no room info.
        LiveTimeTracker.getInstance().setStartTime(sdk.liveManager.getRoomInfo() == null ? 0 : sdk.liveManager.getRoomInfo().getStartTime());
        CurrentPlayTimeCount.getInstance().startCount(sdk.liveManager.getCurrentPlayTotalTime());
    }

    @Override
    public final void liveStop() {
        sdk.dispatchLiveStop();
        CurrentPlayTimeCount.getInstance().stopCount();
    }

    @Override
    public final void onInitFail(String msg) {
        sdk.onInitFail(msg);
    }

    @Override
    public final void onInitSuccess() {
        sdk.dispatchInitSuccess();
    }
}
