/*
 * Holds a user id as text, a goods id and a primitive double price.
 */
package com.cyvolix.newindex.ModeBean;

public class PayInitResquestBean {

    public String uid;

    public int goodsId;

    public double  price;

}
