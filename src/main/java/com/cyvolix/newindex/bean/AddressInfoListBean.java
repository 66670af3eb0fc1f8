/*
 * Holds a parsed address list reply, a status plus data carrying the entries. Each entry is
 * Serializable, so it can be put into an Intent or Bundle extra, and all its fields are Strings,
 * ints or a boolean. Only the editable fields have setters.
 */
package com.cyvolix.newindex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of address/GetAddressList; AddressListBean is also sent by EditAddress.
 */
public class AddressInfoListBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply carries no list, since nothing here gives it a default.
         */
        private List<AddressListBean> addressList;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        /**
         * Serializable works for the whole entry because every field is itself serializable.
         */
        public static class AddressListBean implements Serializable {

            private String addressId; // 空 = 新地址
            private String userName;
            private String phone;
            private String province;
            private String city;
            private String district;
            /**
             * Region ids sit beside the region names; only the ids have setters, so changing a
             * region through this object updates the ids while the names keep their old text.
             */
            private int provinceId;
            private int cityId;
            /**
             * Each id stays 0 when the reply omits it, the Java default for an int field.
             */
            private int districtId;
            private String address;
            /**
             * Stays false when not set, the Java default for a boolean field.
             */
            private boolean isDefault;

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public int getDistrictId() {
                return districtId;
            }

            public void setDistrictId(int districtId) {
                this.districtId = districtId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public boolean isIsDefault() {
                return isDefault;
            }

            public void setIsDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
