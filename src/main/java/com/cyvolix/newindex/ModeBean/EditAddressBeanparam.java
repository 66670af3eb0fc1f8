/*
 * Pairs a user id string with one address entry of AddressInfoListBean's nested list type.
 */
package com.cyvolix.newindex.ModeBean;

import com.cyvolix.newindex.bean.AddressInfoListBean;

public class EditAddressBeanparam {

    /**
     * uid : 6
     */

    public String uid;

    public AddressInfoListBean.DataBean.AddressListBean  address;

}
