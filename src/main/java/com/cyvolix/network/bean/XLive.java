/*
 * Serializable holder of one field, name, exposed read-only through getName for list display.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * A live course of the GetLives list; LivesAdapter shows its name.
 */
public class XLive implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }
}
