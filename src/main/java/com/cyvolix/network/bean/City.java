/*
 * One node of a province and city tree: an id, a display name and an optional child list. The
 * child list is null when the reply omits it, so a caller walking the tree must check each level.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {

    private static final long serialVersionUID = 1L;

    private long cityid;
    private String name;
    private List<City> cities; // 下一级

    public long getCityid() {
        return cityid;
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }
}
