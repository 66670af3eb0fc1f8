/*
 * Shows an online customer-service page in a WebView. The URL comes from the "Chatpath" string in
 * SpUtil. A progress bar tracks loading, one exact URL is refused with a toast, and JavaScript
 * alerts appear as native dialogs.
 */
package com.cyvolix.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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
import com.cyvolix.until.SpUtil;
import com.umeng.message.PushAgent;

public class KeFuActivity extends BaseUIActivity {

    public final static String TAG = "NoteActivity";

    private WebView mChatView;
    private ProgressBar mProgressBar;


    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        PushAgent.getInstance(this).onAppStart();
        // mTitle is set before loadSubviews, and loadSubviews must run before loadChatPage because
        // loadChatPage uses mChatView.
        mTitle = "在线客服";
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
        //在线客服
        mChatView.loadUrl(SpUtil.getInstance().getStringValue("Chatpath"));
        // This exposes this activity to the page's scripts as the object named "android".
        mChatView.addJavascriptInterface(this, "android");
        mChatView.setWebChromeClient(webChromeClient);
        mChatView.setWebViewClient(this.webViewClient);
        WebSettings webSettings = mChatView.getSettings();
        // JavaScript is enabled, the page is always fetched from the network rather than the
        // cache, and it can be zoomed.
        webSettings.setJavaScriptEnabled(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持缩放
        webSettings.setSupportZoom(true);
        //启用内置缩放装置
        webSettings.setBuiltInZoomControls(true);

    }


    private WebViewClient webViewClient=new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL. Only an exact match of that
            // one string is refused; any other URL falls back to the default, which loads it in
            // this WebView.
            boolean result=true;
            Log.i("webtag","拦截url:"+url);
            if(url.equals("http://www.google.com/")) {
                Toast.makeText(KeFuActivity.this,"国内不能访问google,拦截该url",Toast.LENGTH_LONG).show();
            }else{
                result=super.shouldOverrideUrlLoading(view, url);
            }

            return result;
        }

        // The bar is shown on every page start and hidden on every page finish.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 开始加载页面
            mProgressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // 加载完毕
            mProgressBar.setVisibility(View.GONE);
        }
    };

    private WebChromeClient webChromeClient=new WebChromeClient(){
        @Override
        public boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult) {
            // Returning true marks the alert as handled here. The dialog cannot be cancelled, and
            // its 确定 button only dismisses it.
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramWebView.getContext());
            localBuilder.setMessage(paramString2).setPositiveButton("确定",null);
            localBuilder.setCancelable(false);
            localBuilder.create().show();

            //注意:
            //必须要这一句代码:paramJsResult.confirm()否则页面会阻塞造成假死
            paramJsResult.confirm();
            return true;
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("webtag","网页标题:"+title);
        }

        // newProgress runs from 0 to 100, which matches the ProgressBar's default maximum.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //进度条
            mProgressBar.setProgress(newProgress);
        }

    };

}
