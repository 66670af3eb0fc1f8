/*
 * One-field body; sid is sent as a string and left out if unset.
 */
package com.cyvolix.network.bean;

/**
 * Request of GetReviews.
 */
public class GetCommentsReqParam {

    private String sid;

    public void setSid(String sid) {
        this.sid = sid;
    }
}
