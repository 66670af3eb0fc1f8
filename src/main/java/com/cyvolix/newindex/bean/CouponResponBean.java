/*
 * Holds the coupon list reply as a read-only tree: CouponResponBean wraps status and a DataBean,
 * whose couponList holds one CouponListBean per coupon. No class here has a setter or a
 * constructor that takes arguments, so values arrive only by writing the fields directly.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of coupon/GetCouponList.
 */
public class CouponResponBean {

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
         * Returned as the stored list, not a copy, and it stays null if the reply has none, so
         * check it before iterating.
         */
        private List<CouponListBean> couponList;

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public static class CouponListBean {

            private int id;
            private double money;
            private double minAmount;
            private int isValid; // 0 不可用于该商品
            private String outDate;
            /**
             * These dates are kept as the reply's text and nothing here parses them.
             */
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
