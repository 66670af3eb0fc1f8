/*
 * Holds only the status and message of a reply; toDefaultResponse copies both into a new
 * DefaultResponse for replies without data.
 */
package com.cyvolix.newindex.net;

import java.io.Serializable;

public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int status;//返回的错误码

    public String msg;//返回的提示内容


    public DefaultResponse toDefaultResponse() {
        DefaultResponse lzyResponse = new DefaultResponse();
        lzyResponse.status = this.status;
        lzyResponse.msg = this.msg;
        return lzyResponse;
    }

}
