package com.cyvolix.newindex.bean;

import java.io.Serializable;

/**
 * Serializable holder of an iid, a name and a parentid, all public fields.
 */
public class ServerToAppRecommend implements Serializable {
    public int iid;
    public String name;
    public int parentid;
}
