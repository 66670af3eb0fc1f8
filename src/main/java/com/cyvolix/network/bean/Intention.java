/*
 * Carries an interest id and name both ways: Gson reads it from Intentions replies, and
 * InterestModel sends a list of it in InterestsParam.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * One interest (category) of the user; also sent back in InterestsParam.
 */
public class Intention implements Serializable {

    private static final long serialVersionUID = 1L;

    private int iid;
    private String name;

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
