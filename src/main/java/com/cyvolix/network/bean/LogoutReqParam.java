/*
 * Setter-only logout body; userid is a long, so an unset id goes out as 0.
 */
package com.cyvolix.network.bean;

/**
 * Request of Logout.
 */
public class LogoutReqParam {

    private long userid;
    private String deviceid;

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
