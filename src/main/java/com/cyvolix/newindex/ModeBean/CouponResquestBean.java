/*
 * Holds a user id as text, a nullable price and a nullable goods id.
 */
package com.cyvolix.newindex.ModeBean;

public class CouponResquestBean {

    public String uid;

    public Double price;

    public Integer goodsId;
}
