/*
 * Stands in for the WeChat open SDK's BaseResp (com.tencent.mm.opensdk), which is not served here.
 * Billing stand-in: nothing here ever creates one, so no payment result arrives on its own; only
 * a test that builds one and posts it itself can deliver a result.
 */
package com.tencent.mm.opensdk.modelbase;

/**
 * Abstract in the SDK; a plain class here.
 */
public class BaseResp {
    /** 0 means success; any other value is a failure or a cancel. */
    public int errCode;
}
