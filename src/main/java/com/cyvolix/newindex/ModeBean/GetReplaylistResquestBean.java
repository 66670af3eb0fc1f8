/*
 * Paging fields for the replies under one comment: comment id, page and page size.
 */
package com.cyvolix.newindex.ModeBean;

public class GetReplaylistResquestBean {

    /**
     * commentId : 75
     * page : 1
     * pageSize : 10
     */

    public int commentId;
    public int page;
    public int pageSize;

}
