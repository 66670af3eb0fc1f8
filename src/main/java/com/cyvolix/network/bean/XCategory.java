/*
 * A serializable category node holding myid, a name and a list of child XCategory nodes of the
 * same type, so categories nest to any depth.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

public class XCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private int myid;
    private String name;
    private List<XCategory> categorys;

    public int getMyid() {
        return myid;
    }

    public String getName() {
        return name;
    }

    public List<XCategory> getCategorys() {
        return categorys;
    }
}
