/*
 * Exposes the social library's WXCallbackActivity unchanged under this package.
 */
package com.cyvolix.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
