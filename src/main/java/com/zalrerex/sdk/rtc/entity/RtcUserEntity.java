/*
 * Parses a JSON string into a holder of one integer xid.
 */
package com.zalrerex.sdk.rtc.entity;

import org.json.JSONObject;

/**
 * A member of the room's RTC stage, as an "rtc:" event names it ({"xid": ...}).
 */
public final class RtcUserEntity {
    private int xid;

    public int getXid() {
        return xid;
    }

    /** Malformed data gives xid -1. */
    public static RtcUserEntity parseData(String data) {
        RtcUserEntity user = new RtcUserEntity();
        try {
            // optInt returns -1 when the key is missing or cannot be converted to an int. A null
            // or invalid JSON string throws, and the catch also sets -1.
            user.xid = new JSONObject(data).optInt("xid", -1);
        } catch (Exception e) {
            user.xid = -1;
        }
        return user;
    }
}
