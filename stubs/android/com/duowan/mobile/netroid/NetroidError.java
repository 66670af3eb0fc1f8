/*
 * Stands in for netroid's NetroidError (com.duowan.mobile.netroid), which is not served here.
 */
package com.duowan.mobile.netroid;

public class NetroidError extends Exception {

    public NetroidError(String message) {
        super(message);
    }

    public NetroidError(Throwable cause) {
        super(cause.toString(), cause);
    }
}
