/*
 * Serializable base holding myid and type; both are read-only here, with getters and no setters,
 * and subclasses add content.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * A module of the square (home) page; its subclasses hold the content.
 */
public class XModule implements Serializable {

    private static final long serialVersionUID = 1L;

    private int myid;
    private int type;

    public int getMyid() {
        return myid;
    }

    public int getType() {
        return type;
    }
}
