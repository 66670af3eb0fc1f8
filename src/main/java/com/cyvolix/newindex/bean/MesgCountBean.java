/*
 * data is a bare int, not an object, and reads 0 when absent.
 */
package com.cyvolix.newindex.bean;

/**
 * Reply of push/GetPushCount.
 */
public class MesgCountBean {

    private int status;
    private int data; // 未读消息数

    public int getStatus() {
        return status;
    }

    public int getData() {
        return data;
    }
}
