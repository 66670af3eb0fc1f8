/*
 * Gson fills status and msg through Status, and the top-level data array into CommentData items.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of Review / GetReviews: the comments of a class.
 */
public class AllComments extends Status implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This starts as an empty list, so getData returns null only if the reply carries an explicit
     * null.
     */
    private List<CommentData> data = new ArrayList<CommentData>();

    public List<CommentData> getData() {
        return data;
    }
}
