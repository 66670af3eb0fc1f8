/*
 * Wraps a single numeric user id as its only public field.
 */
package com.cyvolix.newindex.ModeBean;

public class UserIdBean {
    public long uid;
}
