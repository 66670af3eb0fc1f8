/*
 * Holds a user id with a keyword and a date kept as text.
 */
package com.cyvolix.newindex.ModeBean;

public class NewSearchResquestBean {

    /**
     * keyword : 课程名称
     * date : 2017-04-03
     * uid : 7
     */

    public long uid;
    public String date;
    public String keyword;

}
