/*
 * Response bean that adds a list of ads to the common Status fields. The list starts empty rather
 * than null unless the setter replaces it.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdList extends Status implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<XAd> ads = new ArrayList<XAd>();

    public List<XAd> getAds() {
        return ads;
    }

    public void setAds(List<XAd> ads) {
        this.ads = ads;
    }
}
