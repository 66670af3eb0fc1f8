/*
 * Holds the status value 0 that marks a successful request.
 */
package com.cyvolix.newindex.net;

public class ResponseCode {

    /**
     * 请求成功
     */
    public static final int RESPONSE_SUCCESS = 0;
}
