/*
 * Holds a coupon code as text, a numeric user id and a nullable price.
 */
package com.cyvolix.newindex.ModeBean;

public class ExchangeCouponResquestBean {

    /**
     * code : 12ED934C
     * price : 102.0
     * uid : 7
     */

    public String code;
    public long uid;
    public Double price;

}
