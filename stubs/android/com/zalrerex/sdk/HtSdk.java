// Plain stand-in for the live vendor SDK's entry point (com.zalrerex.sdk.HtSdk). The SDK's core,
// its server, RTC engine and video can't be had here; this holds the listeners the live room sets
// and reports the room's live status, which stays "wait" until the room is known to be live.
package com.zalrerex.sdk;

import com.zalrerex.sdk.event.HtDispatchRoomMemberNumListener;
import com.zalrerex.sdk.event.LiveInListener;

public class HtSdk {
    private static final HtSdk INSTANCE = new HtSdk();
    private HtDispatchRoomMemberNumListener memberNumListener;
    private LiveInListener liveListener;
    private String initLiveStatus = "wait";

    public static HtSdk getInstance() {
        return INSTANCE;
    }

    public void setHtDispatchRoomMemberNumListener(HtDispatchRoomMemberNumListener listener) {
        memberNumListener = listener;
    }

    public void setLiveListener(LiveInListener listener) {
        liveListener = listener;
    }

    /** "wait", "start" or "stop". */
    public String getInitLiveStatus() {
        return initLiveStatus;
    }
}
