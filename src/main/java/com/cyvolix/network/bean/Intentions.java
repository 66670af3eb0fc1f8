/*
 * Flat reply: status and msg come from Status, and intentions sits beside them at the top level.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GetIntentions: the interests a user can choose from.
 */
public class Intentions extends Status implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Empty by default, so a reply without the key still gives a list that callers can iterate.
     */
    private List<Intention> intentions = new ArrayList<Intention>();

    public List<Intention> getIntentions() {
        return intentions;
    }
}
