/*
 * Recursive entry: Gson fills myid, type, name and icon, and categorys nests more XBanner items to
 * any depth. A missing categorys gives null, so walking the tree needs a null check at each level.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A banner or root-category entry; categorys holds its sub-entries.
 */
public class XBanner implements Serializable {

    private static final long serialVersionUID = 1L;

    private int myid;
    private int type;
    private String name;
    private String icon;
    private List<XBanner> categorys;

    public int getMyid() {
        return myid;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<XBanner> getCategorys() {
        return categorys;
    }
}
