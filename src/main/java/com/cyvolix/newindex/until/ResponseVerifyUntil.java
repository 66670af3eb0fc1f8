/*
 * Holds a response-check hook whose body is empty, so calling it does nothing.
 */
package com.cyvolix.newindex.until;

import com.lzy.okgo.model.Response;

public class ResponseVerifyUntil {
    public static void ResponseCodeVerify(Response<Object> response){
    }
}
