/*
 * Holds the coupon chosen for an order. Only id and money have getters; the other fields are set
 * but never read back here.
 */
package com.cyvolix.newindex.bean;

/**
 * The coupon picked for an order, filled on the client from a coupon list entry.
 */
public class CouponCommonBean {

    /**
     * Typed Integer, so getId returns null until setId is called; setId takes an int, so the id is
     * never null afterwards.
     */
    private Integer id; // -1 不使用优惠券
    /**
     * The amount that getMoney reports, 0.0 until setMoney is called.
     */
    private double money;
    private double minAmount;
    private int isValid;
    private String outDate;
    private String validDateStart;
    private String validDateEnd;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setValidDateStart(String validDateStart) {
        this.validDateStart = validDateStart;
    }

    public void setValidDateEnd(String validDateEnd) {
        this.validDateEnd = validDateEnd;
    }
}
