/*
 * Write-only request holder: callers set courseId and uid as strings, and no getters read them
 * back.
 */
package com.cyvolix.network.bean;

/**
 * Request of fabulous.
 */
public class ZanReqParam {

    private String courseId;
    private String uid;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
