/*
 * Stands in for Umeng share's WXCallbackActivity (com.umeng.socialize), which is not served here.
 * Plain stand-in: WeChat never calls back here, so if the activity is started it just closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once, unlike the library's activity, which handles WeChat's callback first.
        finish();
    }
}
