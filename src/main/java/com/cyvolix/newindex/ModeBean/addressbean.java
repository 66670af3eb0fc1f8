/*
 * Pairs a user id string with an innerbean holding only the default-address flag.
 */
package com.cyvolix.newindex.ModeBean;

public class addressbean {


    /**
     * address : {"isDefault":false}
     */

    public String uid;
    public innerbean address;
}
