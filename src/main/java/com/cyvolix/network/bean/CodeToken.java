/*
 * Setter-only pair whose field names Gson writes as JSON keys, so renaming either field changes
 * the encoded token.
 */
package com.cyvolix.network.bean;

/**
 * Encoded into the token of SendIdentifyingCodeParam.
 */
public class CodeToken {

    private String phone;
    private String token;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
