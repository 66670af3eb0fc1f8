/*
 * Holds a user id, goods id and order id; the two Long ids may be null.
 */
package com.cyvolix.newindex.ModeBean;

public class CheckIsBuiedGoodsresquestBean {

    /**
     * goodsId : 118
     * orderId : 1511144475684158
     */

    public Long uid;

    public int goodsId;

    public Long orderId;
}
