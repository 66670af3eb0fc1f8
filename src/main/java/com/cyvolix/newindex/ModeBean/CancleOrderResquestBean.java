/*
 * Pairs an order id and a user id with an int status value.
 */
package com.cyvolix.newindex.ModeBean;

public class CancleOrderResquestBean {

    /**
     * orderId : 1511149630746263
     * status : -2
     */

    public long orderId;
    public int status;
    public long uid;
}
