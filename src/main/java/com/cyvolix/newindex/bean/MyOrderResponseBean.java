/*
 * Holds the order list reply: status, then DataBean with orderList, where each OrderListBean gives
 * one order's id, state, time, three amounts and a nested GoodsBean. This GoodsBean is its own
 * class, separate from the GoodsBean in OrderDetailResponseBean though the fields match, so one
 * cannot be passed where the other is expected.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of order/GetOrderList.
 */
public class MyOrderResponseBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {

            private long orderId;
            /**
             * The order's own state, not the reply-level status above; both are named status, so
             * call getStatus on the right object.
             */
            private int status; // 0 待付款 1 已退款 2 已关闭 3 已付款
            private String statusNote;
            private String addTime;
            /**
             * Three separate doubles kept as sent. Nothing here derives one from the others, and
             * double sums may show rounding such as 0.30000000000000004.
             */
            private double goodsAmount;
            private double orderAmount;
            private double moneyPaid;
            /**
             * Null if the reply omits goods, so check it before calling getName or getPrice.
             */
            private GoodsBean goods;

            public long getOrderId() {
                return orderId;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusNote() {
                return statusNote;
            }

            public String getAddTime() {
                return addTime;
            }

            public double getGoodsAmount() {
                return goodsAmount;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public double getMoneyPaid() {
                return moneyPaid;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public static class GoodsBean {

                private int id;
                private String name;
                private double price;
                private int courseNum;
                private int lessonNum;
                private String expire;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public double getPrice() {
                    return price;
                }

                public int getCourseNum() {
                    return courseNum;
                }

                public int getLessonNum() {
                    return lessonNum;
                }

                public String getExpire() {
                    return expire;
                }
            }
        }
    }
}
