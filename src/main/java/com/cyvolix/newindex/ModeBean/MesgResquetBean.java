/*
 * Page number and page size plus a nullable user id for fetching one page.
 */
package com.cyvolix.newindex.ModeBean;

public class MesgResquetBean {
    /**
     * page : 1
     * pageSize : 5
     * uid : 6
     */

    public int page;
    public int pageSize;
    public Long uid;
}
