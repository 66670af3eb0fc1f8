/*
 * Holds a numeric user id and an int type code.
 */
package com.cyvolix.newindex.ModeBean;

public class MyOrderResquestBean {


    /**
     * uid : 6
     * type : 1
     */

    public long uid;
    public int type;

}
