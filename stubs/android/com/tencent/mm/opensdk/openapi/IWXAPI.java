/*
 * Stands in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk), which is not served here.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands a request to WeChat; true when it was handed over. */
    boolean sendReq(PayReq req);
}
