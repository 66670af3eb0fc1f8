/*
 * Holds a user id and a push id, both nullable Long values.
 */
package com.cyvolix.newindex.ModeBean;

public class DelMesgResquetBean {

    /**
     * uid : 6
     * pushId : 262
     */

    public Long uid;

    public Long pushId;

}
