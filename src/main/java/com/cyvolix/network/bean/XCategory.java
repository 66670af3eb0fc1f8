/*
 * Name-only category tree: each node may nest more XCategory nodes, and a leaf's categorys is null
 * when the reply omits it.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

public class XCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private List<XCategory> categorys;

    public String getName() {
        return name;
    }

    public List<XCategory> getCategorys() {
        return categorys;
    }
}
