/*
 * Paging fields for one course: page number, page size and course id.
 */
package com.cyvolix.newindex.ModeBean;

public class DiscussAllResquestBean {

    /**
     * page : 1
     * pageSize : 5
     * courseId : 1
     */

    public int page;
    public int pageSize;
    public int courseId;

}
