/*
 * Holds a single int id named myId as a public field.
 */
package com.cyvolix.newindex.ModeBean;

public class MidBean {

    /**
     * myId : 262
     */

    public int myId;

}
