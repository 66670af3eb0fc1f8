/*
 * Read-only two-field reply: an int status code and a msg string, with no setters.
 */
package com.cyvolix.newindex.ModeBean;

/**
 * Reply {status, msg} of the address edit and delete calls.
 */
public class DefaultBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
