/*
 * Shows a feedback web page in a WebView, with a progress bar tied to page loading. The
 * WebViewClient decides for each link: one fixed address is blocked with a toast, pages with the
 * same scheme and host as CHAT_URL load inside the view, and anything else goes to an external app
 * through ACTION_VIEW. The WebChromeClient turns page alerts into native dialogs and feeds load
 * progress to the bar. onCreate must call loadSubviews before loadChatPage, because loadChatPage
 * uses mChatView.
 */
package com.cyvolix.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyvolix.R;

public class NoteActivity extends BaseUIActivity {
    public static final String TAG = "NoteActivity";
    private static final String CHAT_URL = "https://www.learning.example/zt/m_tsfk/";
    private WebView mChatView;
    private ProgressBar mProgressBar;

    private WebViewClient webViewClient = new WebViewClient() {

        /**
         * 拦截网页跳转：google 地址被拦截并提示，本站页面交给默认处理，其他地址交给系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the url itself; only the same-site
            // branch can return anything else.
            boolean ret = true;

            Log.i("webdebug", "拦截url:" + url);

            // This is an exact string match, so the same address without the trailing slash, or
            // over https, falls through to the other branches.
            if (url.equals("http://www.google.com/")) {
                Toast.makeText(NoteActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                ret = true;
            } else if (isChatPageUrl(url)) {
                // The default implementation returns false, so the WebView loads same-site links
                // in place.
                ret = super.shouldOverrideUrlLoading(view, url);
            } else {
                try {
                    // A missing handler app is only logged; the link is dropped and the current
                    // page stays.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "no activity for url:" + url);
                }
                ret = true;
            }

            return ret;
        }

        private boolean isChatPageUrl(String url) {
            if (url == null) {
                return false;
            }
            Uri target = Uri.parse(url);
            Uri chat = Uri.parse(CHAT_URL);
            return chat.getScheme().equalsIgnoreCase(target.getScheme())
                    && chat.getHost().equalsIgnoreCase(target.getHost());
        }

        /**
         * 在开始加载网页时会回调
         *
         * @param view
         * @param url
         * @param favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown at each page start and hidden in onPageFinished, so it is visible only while a
            // page loads.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        /**
         * 加载完成时回调
         *
         * @param view
         * @param url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                    view.getContext());
            localBuilder.setMessage(message).setPositiveButton("确定", null);
            localBuilder.setCancelable(false);
            localBuilder.create().show();
            // The result is confirmed at once, so the page script continues without waiting for
            // the user to tap the button; returning true suppresses the WebView's own alert.
            result.confirm();
            return true;
        }

        /**
         * 当WebView加载之后，返回 HTML 页面的标题 Title
         * @param view
         * @param title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            Log.i("webdebug", "网页标题:" + title);
        }

        /**
         * 当WebView 加载网页进度发生变化时就会回调这个函数
         * @param view
         * @param newProgress
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //在进度条中更新网页加载的进度
            //newProgress 1-100 之间的整数
            mProgressBar.setProgress(newProgress);

        }
    };

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        mTitle = "意见反馈";
        loadSubviews();
        loadChatPage();
    }

    @Override
    protected void loadSubviews() {
        super.loadSubviews();
        mChatView = (WebView) findViewById(R.id.webchat);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @SuppressLint("JavascriptInterface")
    private void loadChatPage() {
        mChatView.loadUrl(CHAT_URL);
        mChatView.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        mChatView.setWebChromeClient(webChromeClient);
        mChatView.setWebViewClient(webViewClient);
        WebSettings webSettings = mChatView.getSettings();

        // JavaScript is on for the page, every load skips the cache, and zoom with built-in
        // controls is enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
    }

}
