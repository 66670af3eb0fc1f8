/*
 * Read-only reply with an int status and an int data flag for collection state.
 */
package com.cyvolix.newindex.ModeBean;

/**
 * Reply of CheckGoodsCollection.
 */
public class CheckGoodIsCollageBean {

    private int status;
    private int data; // 1 已收藏

    public int getStatus() {
        return status;
    }

    public int getData() {
        return data;
    }
}
