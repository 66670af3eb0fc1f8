/*
 * Holds a single nullable user id, which stays null until assigned.
 */
package com.cyvolix.newindex.ModeBean;

public class GetMesgCountBean {
    public Long uid;
}
