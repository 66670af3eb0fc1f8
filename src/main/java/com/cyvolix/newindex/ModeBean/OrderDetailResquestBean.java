/*
 * Identifies one order by its long order id together with the user id.
 */
package com.cyvolix.newindex.ModeBean;

public class OrderDetailResquestBean {

    /**
     * uid : 8
     * orderId : 1511149630746263
     */

    public long uid;
    public long orderId;

}
