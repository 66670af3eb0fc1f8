/*
 * Maps the top-level cities array; each City may hold its own next-level cities list.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GetCity: provinces, each with its cities.
 */
public class Cities implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Empty by default, so callers can iterate it even when the key is missing.
     */
    private List<City> cities = new ArrayList<City>();

    public List<City> getCities() {
        return cities;
    }
}
