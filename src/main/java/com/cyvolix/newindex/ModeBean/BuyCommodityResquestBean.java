/*
 * Holds nullable coupon, address and goods ids, a note, a pay type and a numeric user id.
 */
package com.cyvolix.newindex.ModeBean;

public class BuyCommodityResquestBean {

    /**
     * couponId : 116
     * note : note
     * addressId : 203695
     * goodsId : 118
     */

    public Integer couponId;
    public String note;
    public Integer addressId;
    public Integer goodsId;
    public int payType;
    public long  uid;

}
