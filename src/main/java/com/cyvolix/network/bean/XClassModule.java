/*
 * A square-page module holding a name and a list of XClass entries, on top of XModule's myid and
 * type.
 */
package com.cyvolix.network.bean;

import java.util.List;

public class XClassModule extends XModule {

    private static final long serialVersionUID = 1L;

    private String name;
    private List<XClass> classes;

    public String getName() {
        return name;
    }

    public List<XClass> getClasses() {
        return classes;
    }
}
