/*
 * Holds the single coupon returned by a code exchange: data wraps DataBean, whose coupon carries
 * the same fields as CouponListBean in CouponResponBean. Unlike that reply, this class has no
 * status field, so no status is kept even if one is sent.
 */
package com.cyvolix.newindex.bean;

/**
 * Reply of coupon/ExchangeCoupon: the coupon got for the code.
 */
public class ExchannelCouponResponBen {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no coupon, so check it before reading its fields.
         */
        private CouponBean coupon;

        public CouponBean getCoupon() {
            return coupon;
        }

        public static class CouponBean {

            private int id;
            /**
             * money and minAmount are doubles, so sums are binary approximations: 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double money;
            private double minAmount;
            private int isValid; // 0 不可用于该商品
            private String outDate;
            private String validDateStart;
            private String validDateEnd;

            public int getId() {
                return id;
            }

            public double getMoney() {
                return money;
            }

            public double getMinAmount() {
                return minAmount;
            }

            public int getIsValid() {
                return isValid;
            }

            public String getOutDate() {
                return outDate;
            }

            public String getValidDateStart() {
                return validDateStart;
            }

            public String getValidDateEnd() {
                return validDateEnd;
            }
        }
    }
}
