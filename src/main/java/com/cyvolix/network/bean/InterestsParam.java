/*
 * Request bean carrying a user id and a list of Intention entries.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

public class InterestsParam implements Serializable {
    private List<Intention> intentions;

    private String uid;

    /**
     * The accessors use the singular name but read and write the intentions field, and field-based
     * serializers such as Gson output that field name.
     */
    public List<Intention> getIntention() {
        return intentions;
    }

    public void setIntention(List<Intention> intention) {
        this.intentions = intention;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
