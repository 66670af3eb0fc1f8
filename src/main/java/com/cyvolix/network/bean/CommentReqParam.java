/*
 * Setter-only review body: sid and uid are strings, and rating is an int.
 */
package com.cyvolix.network.bean;

/**
 * Request of Review.
 */
public class CommentReqParam {

    private String sid; // 课程ID
    private String uid;
    private String content;
    private String title;
    /**
     * If setRating is never called, 0 is sent, which is outside 1 to 5.
     */
    private int rating; // 1-5

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
