/*
 * Address fields for an edit, all kept as text except isDefault, which is a nullable Boolean;
 * region ids such as provinceId are strings too.
 */
package com.cyvolix.newindex.ModeBean;

public class EditAddressBean {

    /**
     * provinceId : 310000
     * addressId : 203695
     * address : 9
     * isDefault : true
     * cityId : 310100
     * districtId : 466
     */

    public String provinceId;
    public String addressId;
    public String address;
    public Boolean isDefault;
    public String phone;
    public String cityId;
    public String districtId;
    public String userName;
}
