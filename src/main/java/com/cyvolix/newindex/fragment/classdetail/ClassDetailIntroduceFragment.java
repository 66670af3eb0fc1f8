/*
 * Fragment whose lifecycle hooks drive a single fetch. newInstance stores the goods id in the
 * arguments, getBundleExtras reads it back, initView finds the WebView, and initData starts
 * GetGoodDetailModel.getGoodsDetail with that id. The reply listener picks the text to show, wraps
 * it in a page sized to the screen width and loads it. goodid must therefore be read before
 * initData runs, and there is no retry or event handling.
 */
package com.cyvolix.newindex.fragment.classdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.GoodDetailB;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.GetGoodDetailModel;

/**
 * Class detail introduction tab ("班课介绍"). It fetches the goods detail for goodid and shows its
 * introduce HTML, or the describe text when there is no introduction.
 */
public class ClassDetailIntroduceFragment extends BaseFragment {

    private WebView mWebView;
    /**
     * Bundle.getString gives null when the key is absent, and that null is passed to the request
     * unchanged.
     */
    private String goodid;

    /**
     * The "goodid" key must match the key read in getBundleExtras.
     */
    public static ClassDetailIntroduceFragment newInstance(String content) {
        Bundle arguments = new Bundle();
        arguments.putString("goodid", content);
        ClassDetailIntroduceFragment tabContentFragment = new ClassDetailIntroduceFragment();
        tabContentFragment.setArguments(arguments);
        return tabContentFragment;
    }

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against a
        // container here.
        return inflater.inflate(R.layout.courseintroduce_fragment, null);
    }

    @Override
    public void initView(View view) {
        // Looked up once; the listener below tests it for null before loading.
        mWebView = (WebView) view.findViewById(R.id.wv_introduce);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each initData call sends a new request, and the result arrives asynchronously in the
        // listener in getGoodsDetail.
        getGoodsDetail();
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        goodid = extras.getString("goodid");
    }

    @Override
    public boolean useEventBus() {
        // Returns false, matching the empty onEventComing below.
        return false;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public boolean setStatusColor() {
        return false;
    }

    private void getGoodsDetail() {
        new GetGoodDetailModel(getActivity()).getGoodsDetail(goodid, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // Only a status-0 detail changes the page; anything else leaves it blank.
                if (obj instanceof GoodDetailB && mWebView != null) {
                    GoodDetailB goodDetail = (GoodDetailB) obj;
                    if (goodDetail.getStatus() == 0 && goodDetail.getData() != null
                            && goodDetail.getData().getGoodsDetail() != null) {
                        GoodDetailB.DataBean.GoodsDetailBean detail = goodDetail.getData().getGoodsDetail();
                        // Introduce wins whenever it is non-empty. For example, introduce "" with
                        // describe "<p>x</p>" shows the describe text, and when both are null the
                        // body is left empty by the null check below.
                        String html = TextUtils.isEmpty(detail.getIntroduce()) ? detail.getDescribe() : detail.getIntroduce();
                        // The base URL is null and the page is fixed. The viewport meta sizes it
                        // to the device width, and the img rule scales wide images down while
                        // keeping their aspect ratio.
                        mWebView.loadDataWithBaseURL(null,
                                "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                                        + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                                        + (html == null ? "" : html) + "</body></html>",
                                "text/html", "utf-8", null);
                    }
                }
            }
        });
    }
}
