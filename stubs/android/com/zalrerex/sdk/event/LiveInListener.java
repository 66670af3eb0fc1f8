// Stand-in for the live vendor SDK's listener of the room's state (see com.zalrerex.sdk.HtSdk).
package com.zalrerex.sdk.event;

public interface LiveInListener {
    void onLaunch();

    void onInitFail(String msg);

    void onLiveStart();

    void onLiveStop();

    void memberKick();

    void memberForceout();
}
