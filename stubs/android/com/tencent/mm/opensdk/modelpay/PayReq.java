/*
 * Stands in for the WeChat open SDK's PayReq (com.tencent.mm.opensdk), which is not served here:
 * the fields of a WeChat app payment request.
 */
package com.tencent.mm.opensdk.modelpay;

/**
 * Not a BaseReq subclass here, unlike the SDK.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
