/*
 * Holds a goods id and a user id as primitive number fields.
 */
package com.cyvolix.newindex.ModeBean;

public class gooddetailbean {

    /**
     * goodsId : 69
     */

    public int goodsId;
    public long uid;

}
