/*
 * Name-only interest entry, read from profile replies and sent back in profile edits.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * An interest as listed in the user info.
 */
public class PersonIntention implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }
}
