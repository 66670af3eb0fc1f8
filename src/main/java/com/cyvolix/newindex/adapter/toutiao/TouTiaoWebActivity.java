/*
 * Shows one news article in a WebView. getBundleExtras reads the list item before any view exists,
 * and initView sets the bar and finds the WebView. initData then asks TouTiaoMode for the article
 * by the item's id while the progress dialog is showing. The callback closes the dialog, then
 * either builds a page with showArticle or shows a failure toast.
 */
package com.cyvolix.newindex.adapter.toutiao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.TaotiaoBean;
import com.cyvolix.newindex.bean.TouTiaoDetailResponseBean;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.TouTiaoMode;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.until.ToastUtil;

/**
 * News article screen. The list item comes in the extra "content" (an InformationBean); the
 * article body is fetched by its id with TouTiaoMode and shown as HTML under the title.
 */
public class TouTiaoWebActivity extends BaseActivity {

    /**
     * Set in getBundleExtras; initData uses its id and showArticle its title without a null check,
     * so the extra must be present.
     */
    private TaotiaoBean.DataBean.InformationBean information;
    private WebView mWebView;

    @Override
    public void bindLayout() {
        setContentView(R.layout.activity_protocol);
    }

    @Override
    public void initView() {
        CommHeadControlPanel headPanel = (CommHeadControlPanel) findViewById(R.id.title_bar);
        headPanel.setMidleTitle("资讯详情");
        headPanel.mBtnBack.setVisibility(View.VISIBLE);
        headPanel.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.wv_cyvolix_protocol);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dialog is created in BaseActivity.onCreate before initData runs, so it exists here.
        mProgressDialog.show();
        new TouTiaoMode(activityContext).getInformationInfo(information.getId(), new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // Dismissed before any branch, so the dialog closes on both success and failure.
                mProgressDialog.dismiss();
                // The callback delivers an Object; anything else, including null, falls through to
                // the failure toast.
                if (obj instanceof TouTiaoDetailResponseBean) {
                    TouTiaoDetailResponseBean response = (TouTiaoDetailResponseBean) obj;
                    // Success needs status 0 with non-null data and information; for example,
                    // status 1, or status 0 without information, ends in the toast.
                    if (response.getStatus() == 0 && response.getData() != null
                            && response.getData().getInformation() != null) {
                        showArticle(response.getData().getInformation().getContent());
                        return;
                    }
                }
                // After the toast the screen stays open with an empty WebView.
                ToastUtil.show("获取资讯失败");
            }
        });
    }

    /**
     * The title comes from the list item; images are scaled to the screen width.
     */
    private void showArticle(String content) {
        // The title is plain text and so is HTML-escaped, while content is inserted as is because
        // it already holds markup.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + "<h3>" + TextUtils.htmlEncode(information.getTitle()) + "</h3>"
                + content + "</body></html>";
        // With a null base URL, relative links in content have nothing to resolve against; unlike
        // loadData, this call takes the markup as is, so '#' or '%' need no escaping.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // The sender must put an InformationBean under "content", or this cast throws
        // ClassCastException.
        information = (TaotiaoBean.DataBean.InformationBean) extras.getSerializable("content");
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
