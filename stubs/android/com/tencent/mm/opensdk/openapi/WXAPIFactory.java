/*
 * Stands in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk), which is not served
 * here. Billing stand-in: the IWXAPI it makes accepts requests (sendReq returns true) but there
 * is no WeChat to pay in, so no payment response (BaseResp) ever follows.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                Log.i("WXAPI", "no WeChat here; pay request for prepayId " + req.prepayId + " stays unpaid");
                // Always true in this stub, unlike the SDK, which returns false when WeChat cannot
                // take the request.
                return true;
            }
        };
    }
}
