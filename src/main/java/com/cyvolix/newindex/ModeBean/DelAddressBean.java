/*
 * Holds a user id string and a nested InnerDelAddressBean that carries the address id.
 */
package com.cyvolix.newindex.ModeBean;

public class DelAddressBean {

    public String uid;

    public InnerDelAddressBean address;

}
