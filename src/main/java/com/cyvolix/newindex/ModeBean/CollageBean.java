package com.cyvolix.newindex.ModeBean;

/**
 * type is free text, "collection" in the sample; goodsId defaults to 0.
 */
public class CollageBean {

    /**
     * uid : 6
     * type : collection
     * goodsId :
     */

    public long uid;
    public String type;
    public int goodsId;
}
