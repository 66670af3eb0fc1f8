/*
 * One-field body; an unset type is sent as 0.
 */
package com.cyvolix.network.bean;

/**
 * Request of GetVersion.
 */
public class VersionReqParam {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
