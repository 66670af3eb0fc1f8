/*
 * Setter-only body of a code login, written by Gson under the field names. It holds the phone and
 * code, several device identifiers (guid, imei, androidid, openudid), channel and platform
 * numbers, a deviceToken and the strings jqAdmin, ruleId and delIntention.
 */
package com.cyvolix.network.bean;

/**
 * Request of LoginWithCode.
 */
public class LoginCodeParam {

    private String code;
    private String phone;
    private String guid;
    private int channel;
    private String imei;
    private String androidid;
    private String openudid;
    /**
     * platform and channel are ints, so leaving either unset sends 0.
     */
    private int platform;
    private String deviceToken;
    private String jqAdmin;
    private String ruleId;
    /**
     * delIntention is a string, not a boolean, and whatever text the caller sets is sent
     * unchanged.
     */
    private String delIntention;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setOpenudid(String openudid) {
        this.openudid = openudid;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setJqAdmin(String jqAdmin) {
        this.jqAdmin = jqAdmin;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setDelIntention(String delIntention) {
        this.delIntention = delIntention;
    }
}
