/*
 * Holds a numeric user id and a course id as public fields.
 */
package com.cyvolix.newindex.ModeBean;

public class CouserIsBuyModeBean {
    public long uid;
    public int courseId;
}
