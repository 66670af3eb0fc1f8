/*
 * Holds a parsed order-creation reply; on success, data carries the new order's numeric id.
 */
package com.cyvolix.newindex.bean;

/**
 * Reply of order/CreateOrder.
 */
public class BuyCommodityResponBean {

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
         * Held as a long, so ids beyond int range do not overflow.
         */
        private long orderId;

        public long getOrderId() {
            return orderId;
        }
    }
}
