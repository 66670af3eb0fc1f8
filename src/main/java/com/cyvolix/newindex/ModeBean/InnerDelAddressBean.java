/*
 * Holds one address id as text; DelAddressBean nests it as its address.
 */
package com.cyvolix.newindex.ModeBean;

public class InnerDelAddressBean {

    /**
     * addressId : 203814
     */

    public String addressId;

}
