/*
 * Stands in for Alipay's PayTask (com.alipay.sdk.app), which is not served here.
 * Billing stand-in: there is no Alipay to pay in, so every payV2 answers unpaid with
 * resultStatus "6001" (the user cancelled).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Returns the result map the caller reads resultStatus from. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo, showLoading and the activity are all ignored, whereas Alipay's payV2 runs the
        // payment they describe.
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
