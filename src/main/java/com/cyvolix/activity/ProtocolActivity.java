/*
 * Shows the agreement page in a WebView under the title set in mTitle; the page is loaded once in
 * onCreate, with default WebView settings.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.cyvolix.R;

/**
 * 协议
 */
public class ProtocolActivity extends BaseUIActivity {
    private WebView wvProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        mTitle = "示例学堂协议";
        loadSubviews();
        wvProtocol = (WebView) findViewById(R.id.wv_cyvolix_protocol);
        wvProtocol.loadUrl("https://www.learning.example/zt/xieyi/");
    }
}
