/*
 * Subclasses inherit status and msg, so Gson fills these two fields beside each subclass's own
 * top-level fields. setStatus is the only setter, so a status can also be set outside parsing.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * Base of the flat legacy replies: {"status": long, "msg": String, <payload at top level>}.
 * The status codes are in StatusDefine (0 = OK).
 */
public class Status extends CName implements Serializable {

    private static final long serialVersionUID = 1L;

    private long status;
    private String msg;

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }
}
