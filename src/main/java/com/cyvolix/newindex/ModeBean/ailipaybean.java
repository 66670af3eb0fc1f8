/*
 * Holds pay type, order id and user id as numbers rather than strings.
 */
package com.cyvolix.newindex.ModeBean;

public class ailipaybean {

    /**
     * payType : 2
     * orderId : 1511163225967338
     * uid : 8
     */

    public int payType;
    public long orderId;

    public long uid;

}
