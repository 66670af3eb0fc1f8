/*
 * Read-only holder for the confirm-order reply. getData leads to one address, one coupon and the
 * agreement text, each nested one level down. There are no setters or constructors, so every value
 * comes from whatever fills the private fields. Anything the reply leaves out stays null, or 0.0
 * for money.
 */
package com.cyvolix.newindex.bean;

/**
 * Reply of order/ConfirmOrder: the default address and coupon and the agreement text.
 */
public class PayInitResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null until filled, so callers check it before reading the name or phone.
         */
        private AddressBean address;
        private CouponBean coupon;
        private String agreement;

        public AddressBean getAddress() {
            return address;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public String getAgreement() {
            return agreement;
        }

        public static class AddressBean {

            /**
             * Integer rather than int, so an absent id reads as null and unboxing it without a
             * check throws.
             */
            private Integer addressId;
            private String userName;
            private String phone;
            private String province;
            private String city;
            private String district;
            private String address;

            public Integer getAddressId() {
                return addressId;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhone() {
                return phone;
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

            public String getAddress() {
                return address;
            }
        }

        public static class CouponBean {

            private Integer id;
            /**
             * A primitive, so a missing amount reads as 0.0 rather than null.
             */
            private double money;

            public Integer getId() {
                return id;
            }

            public double getMoney() {
                return money;
            }
        }
    }
}
