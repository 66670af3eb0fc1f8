/*
 * Holds only the id of one comment as an int field.
 */
package com.cyvolix.newindex.ModeBean;

public class DiscussZanResquetBean {

    /**
     * commentId : 2
     */

    public int commentId;

}
