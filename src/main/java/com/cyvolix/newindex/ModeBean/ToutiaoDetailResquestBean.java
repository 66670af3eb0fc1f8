/*
 * Identifies one entry by its int id, together with a numeric user id.
 */
package com.cyvolix.newindex.ModeBean;

public class ToutiaoDetailResquestBean {

    /**
     * id : 3
     * uid : 6
     */

    public int id;
    public long uid;

}
