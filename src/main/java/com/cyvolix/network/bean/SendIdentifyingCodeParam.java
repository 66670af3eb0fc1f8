/*
 * One-field body whose only key is token; the key is left out if token is unset.
 */
package com.cyvolix.network.bean;

/**
 * Request of SendIdentifyingCode.
 */
public class SendIdentifyingCodeParam {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
