/*
 * Carries the single data string from the payment reply, exposed read-only.
 */
package com.cyvolix.newindex.bean;

/**
 * Reply of thirdPay/alipayUnifiedOrder: the order info string for PayTask.payV2.
 */
public class AliResponBean {

    private String data; // 支付宝订单信息

    public String getData() {
        return data;
    }
}
