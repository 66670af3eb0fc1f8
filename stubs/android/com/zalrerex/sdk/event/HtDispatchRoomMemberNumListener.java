// Stand-in for the live vendor SDK's listener of the room's member count (see com.zalrerex.sdk.HtSdk).
package com.zalrerex.sdk.event;

public interface HtDispatchRoomMemberNumListener {
    void updateMemberTotal(int total);
}
