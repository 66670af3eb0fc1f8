/*
 * Holds a user id with page number and page size for paged lists.
 */
package com.cyvolix.newindex.ModeBean;

public class TouTiaoresquestBean {
    /**
     * uid : 7
     * page : 1
     * pageSize : 5
     */

    public long uid;
    public int page;
    public int pageSize;

}
