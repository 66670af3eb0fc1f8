/*
 * Setter-only body of a password login, sent with the field names as JSON keys.
 */
package com.cyvolix.network.bean;

/**
 * Request of Login.
 */
public class LoginReqParam {

    private String username;
    /**
     * The caller must encrypt and encode the password before calling setPassword; this class
     * stores the text unchanged.
     */
    private String password; // RSA + Base64
    private String deviceid;
    /**
     * An unset platform is also 0, so Android is the value sent by default.
     */
    private int platform; // 0 android
    private String deviceToken;
    private String delIntention;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDelIntention(String delIntention) {
        this.delIntention = delIntention;
    }
}
