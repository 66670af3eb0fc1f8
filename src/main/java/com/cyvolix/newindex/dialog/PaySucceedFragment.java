/*
 * Passes the success texts to PayResultFragment, which supplies all the behaviour.
 */
package com.cyvolix.newindex.dialog;

/**
 * Payment-succeeded notice shown by the detail screens when they resume after a purchase.
 */
public class PaySucceedFragment extends PayResultFragment {

    public PaySucceedFragment() {
        super("支付成功", "课程已开通，可以开始学习了", "确定");
    }
}
