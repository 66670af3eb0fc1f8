/*
 * Screen that renders an HTML string from its extras in a WebView under a header with a back
 * button. getBundleExtras stores the "protocol" string and initData loads it, so the extras must
 * be read before initData runs. The screen opts out of the event bus.
 */
package com.cyvolix.newindex;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.cyvolix.R;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.ui.CommHeadControlPanel;

/**
 * Shows the purchase agreement that confirm-order and the order screens pass in the "protocol"
 * extra; the text is HTML from the order reply.
 */
public class ProtocolWebviewactivity extends BaseActivity {

    private String protocol;

    @Override
    public void bindLayout() {
        setContentView(R.layout.activity_protocol);
    }

    @Override
    public void initView() {
        CommHeadControlPanel headPanel = (CommHeadControlPanel) findViewById(R.id.title_bar);
        headPanel.setMidleTitle("课程协议");
        headPanel.mBtnBack.setVisibility(View.VISIBLE);
        headPanel.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WebView webView = (WebView) findViewById(R.id.wv_cyvolix_protocol);
        // A null base URL leaves relative links and images in the HTML unresolved; the text is
        // loaded as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, protocol, "text/html", "utf-8", null);
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        protocol = extras.getString("protocol");
    }

    @Override
    public boolean useEventBus() {
        // Returning false keeps this screen off the event bus, matching the empty onEventComing.
        return false;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public boolean setStatusColor() {
        return false;
    }
}
