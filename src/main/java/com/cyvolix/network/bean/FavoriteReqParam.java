/*
 * Setter-only body naming a course and a user, both as strings; unset values are left out.
 */
package com.cyvolix.network.bean;

/**
 * Request of Favorite / RmFavorite.
 */
public class FavoriteReqParam {

    private String sid; // 课程ID
    private String uid;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
