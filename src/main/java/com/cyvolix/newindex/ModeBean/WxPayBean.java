/*
 * Holds pay type, order id and user id, all three as strings.
 */
package com.cyvolix.newindex.ModeBean;

public class WxPayBean {

    /**
     * payType : 1
     * orderId : 1510618369892296
     * uid : 8
     */

    public String payType;
    public String orderId;
    public String uid;

}
