package com.cyvolix.newindex.commonwebview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cyvolix.R;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.commonwebview.js.HfiveJs;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.until.SpUtil;

/**
 * Generic web page screen. The String extra "type" picks the page: "1" the customer-service page
 * and "2" the feedback page, both URLs fetched at start-up into SpUtil "Chatpath" / "Feedback";
 * "3" the URL in the extra "ad" (banners, ad rows, messages). Scripts of the first two reach the
 * app through HfiveJs under the name "product".
 */
public class CommonWebActivity extends BaseActivity {

    private String type;
    private String ad;
    private CommHeadControlPanel mHeadPanel;
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    public void bindLayout() {
        setContentView(R.layout.activity_note);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView() {
        mHeadPanel = (CommHeadControlPanel) findViewById(R.id.title_bar);
        mHeadPanel.mBtnBack.setVisibility(View.VISIBLE);
        mHeadPanel.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webchat);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Only the app's own pages get the bridge; an ad page and the links followed from it
        // may lead anywhere.
        if ("1".equals(type) || "2".equals(type)) {
            mWebView.addJavascriptInterface(new HfiveJs(this), HfiveJs.JS_NAME);
        }
    }

    @Override
    public void setListener() {
        // Links open inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Ad pages have no fixed title; they show the page's own.
                if ("3".equals(type)) {
                    mHeadPanel.setMidleTitle(title);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url;
        if ("1".equals(type)) {
            mHeadPanel.setMidleTitle("在线客服");
            url = SpUtil.getInstance().getStringValue("Chatpath");
        } else if ("2".equals(type)) {
            mHeadPanel.setMidleTitle("意见反馈");
            url = SpUtil.getInstance().getStringValue("Feedback");
        } else {
            mHeadPanel.setMidleTitle("");
            url = ad;
        }
        // An address not fetched yet, or a message without one, leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        type = extras.getString("type");
        ad = extras.getString("ad");
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean useEventBus() {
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
