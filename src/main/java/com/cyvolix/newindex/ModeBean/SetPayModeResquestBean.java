/*
 * Holds a user id and an order id as strings, plus an int pay type.
 */
package com.cyvolix.newindex.ModeBean;

public class SetPayModeResquestBean {

    /**
     * uid : 7
     * payType : 2
     * orderId : 1510909028807540
     */

    public String uid;
    public int payType;
    public String orderId;

}
