/*
 * Fills the shared result notice with the failure texts and, on creation, resets
 * AppConstants.buy_fail to -1.
 */
package com.cyvolix.newindex.dialog;

import android.os.Bundle;

import com.cyvolix.newindex.constant.AppConstants;

/**
 * Payment-failed notice shown once by the order screen after a failed first payment.
 */
public class PayFailFragment extends PayResultFragment {

    public PayFailFragment() {
        // Title, line and button label, in the order the PayResultFragment constructor takes them.
        super("支付失败", "订单尚未支付，可在本页继续支付", "知道了");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The failure has been reported; a later resume of the order screen (for example after
        // paying again) must not show it again.
        AppConstants.buy_fail = -1;
    }
}
