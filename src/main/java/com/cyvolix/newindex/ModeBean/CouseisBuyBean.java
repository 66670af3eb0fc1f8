/*
 * Read-only reply pairing an int status with an int data flag for purchase state.
 */
package com.cyvolix.newindex.ModeBean;

/**
 * Reply of GetCoursePayStatus: whether the user has bought the course.
 */
public class CouseisBuyBean {

    private int status;
    private int data; // 1 已购买

    public int getStatus() {
        return status;
    }

    public int getData() {
        return data;
    }
}
