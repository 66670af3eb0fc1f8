/*
 * Shows a local file either inside this screen or in another app. show() puts the file's path and
 * display name into the intent, and BaseActivity hands them to getBundleExtras before initView
 * titles the bar and sets up the WebView. initData then picks the route from the MIME type that
 * getMimeType derives from the name's extension. Text and image types load straight from a file
 * URI, and everything else goes out as an ACTION_VIEW intent carrying a content URI.
 */
package com.cyvolix.newindex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyvolix.R;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.ui.CommHeadControlPanel;

import java.io.File;
import java.util.Locale;

/**
 * Opens a lesson document that was saved under AppConstants.DOCUMENT_PATH. Text, HTML and images
 * are shown here in a WebView; any other type (PDF, Office...) is handed to an app that can view
 * it, through FileProvider, and this screen closes.
 */
public class FileDisplayActivity extends BaseActivity {

    /**
     * Read in getBundleExtras and used only to build the File in initData.
     */
    private String path;
    /**
     * Both the bar title and the only source of the MIME type, so a text file whose name lacks a
     * known extension takes the ACTION_VIEW route.
     */
    private String fileName;
    private WebView mWebView;

    /**
     * Both extras must be non-null, because initData passes path to new File and fileName to
     * getMimeType without checks.
     */
    public static void show(Context context, String path, String fileName) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }

    @Override
    public void bindLayout() {
        setContentView(R.layout.activity_note);
    }

    @Override
    public void initView() {
        CommHeadControlPanel headPanel = (CommHeadControlPanel) findViewById(R.id.title_bar);
        headPanel.setMidleTitle(fileName);
        headPanel.mBtnBack.setVisibility(View.VISIBLE);
        headPanel.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.progressbar).setVisibility(View.GONE);
        mWebView = (WebView) findViewById(R.id.webchat);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        // Together with overview mode, this fits a wide page or a large image to the screen width
        // on first load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        File file = new File(path);
        String mime = getMimeType(fileName);
        // text/ also covers text/html, so HTML renders here; "a.JPG" lowercases to jpg, maps to
        // image/jpeg and loads here as well.
        if (mime != null && (mime.startsWith("text/") || mime.startsWith("image/"))) {
            mWebView.loadUrl(Uri.fromFile(file).toString());
            return;
        }
        // The authority must match the FileProvider declared for this package, and the file must
        // sit under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        // Without this grant, the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Checked first because startActivity throws ActivityNotFoundException when no app
        // matches.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            // The screen closes once the other app starts, so Back from that app skips past it.
            finish();
        } else {
            // No app can open the file, so the screen stays open and shows a message in the
            // WebView.
            mWebView.loadDataWithBaseURL(null, "<p>没有可以打开该文件的应用。</p>", "text/html", "utf-8", null);
        }
    }

    /**
     * MIME type from the file name's extension, e.g. "a.PDF" gives "application/pdf"; null when
     * the extension is unknown or missing.
     */
    private static String getMimeType(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        path = extras.getString("path");
        fileName = extras.getString("fileName");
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
