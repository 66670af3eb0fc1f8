/*
 * Setter-only login record; Gson writes each field under its own name, so the class and key
 * spellings must stay as they are.
 */
package com.cyvolix.network.bean;

/**
 * Statistics record of a login (SetLoginInfo).
 */
public class LoginInfomation {

    private long uid;
    private String uname;
    private String appvcode;
    private String osver;
    private String model;
    private String vendor;
    private String mid;
    /**
     * Only 1 and 0 are listed. Because an unset int is 0, a record built without setOnline reports
     * the 0 case.
     */
    private int online; // 1 在线 0 离线缓存
    private String date;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setAppvcode(String appvcode) {
        this.appvcode = appvcode;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
