/*
 * Root of the Status hierarchy; cname is set only through setCname and is never read back here.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * Carries the simple name of the bean class (cname), which the legacy beans record in their
 * constructors.
 */
public class CName implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cname;

    public void setCname(String cname) {
        this.cname = cname;
    }
}
