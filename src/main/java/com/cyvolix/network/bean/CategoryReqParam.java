/*
 * Request parameter bean carrying a single id, myid, which is 0 when never set.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

public class CategoryReqParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private int myid = 0;

    public int getMyid() {
        return myid;
    }

    public void setMyid(int myid) {
        this.myid = myid;
    }
}
