/*
 * Carries just status and msg; absent keys leave status at 0 and msg null.
 */
package com.cyvolix.newindex.bean;

/**
 * Reply {status, msg} of the calls whose data is not read.
 */
public class DefaultResponseBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
