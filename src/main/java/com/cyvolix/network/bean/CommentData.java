/*
 * One review read from a comments reply; every field, the rating included, arrives as a string.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

public class CommentData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String content;
    /**
     * The rating is kept as text, so a caller must parse it, "4" to 4, before using it as a
     * number.
     */
    private String rating; // 1-5
    private String time;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getRating() {
        return rating;
    }

    public String getTime() {
        return time;
    }
}
