/*
 * Supplies banner rows, each a BannerView inflated from banner_layout and filled through loadData,
 * and opens a screen when one is tapped. The banner list lives in the public mBanners field, which
 * callers assign directly; until then the adapter reports no rows. The adapter is the click
 * listener of every banner view. On a click it reads the XBanner the view carries and picks an
 * activity from the banner's type.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolix.R;
import com.cyvolix.activity.CategoryActivity;
import com.cyvolix.activity.CategoryRootActivity;
import com.cyvolix.activity.LiveListActivity;
import com.cyvolix.network.bean.XBanner;
import com.cyvolix.ui.BannerView;

import java.util.List;

public class BannersAdapter extends MyBaseAdapter implements View.OnClickListener {
    static final String TAG = "BannersAdapter";
    /**
     * Assigned by callers, and null means zero rows. Changing it does not notify the list view by
     * itself.
     */
    public List<XBanner> mBanners;

    public BannersAdapter(Context c) {
        super(c);
    }

    @Override
    public int getCount() {
        return mBanners != null ? mBanners.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mBanners != null ? mBanners.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerView cview = null;
        XBanner item = mBanners.get(position);
        // A recycled view is cast straight to BannerView, so any convertView offered must come
        // from this adapter. A new one is inflated only when none is offered.
        cview = (BannerView) convertView;
        if (cview == null) {
            cview = (BannerView) mInflater.inflate(R.layout.banner_layout, null);
        }
        cview.setOnClickListener(this);
        cview.loadData(item);
        return cview;
    }

    @Override
    public void onClick(View view) {
        BannerView bv = (BannerView) view;
        XBanner item = bv.mBanner;
        // Type 1 opens the root category screen, 2 opens one category, and 3 opens the live list.
        // Any other type opens nothing but is still logged below.
        switch (item.getType()) {
            case 1:
                startRootCategory(item);
                break;
            case 2:
                startCategory1(item);
                break;
            case 3:
                startLive(item);
                break;
        }
        Log.d(TAG, "onClick:" + item.getName());
    }

    /**
     * Opens the root category screen with no extras; startLive likewise adds none.
     */
    private void startRootCategory(XBanner b) {
        Context c = mContext;
        Intent intent = new Intent(c, CategoryRootActivity.class);
        c.startActivity(intent);
    }
    /**
     * Passes the banner's getMyid value under the "CategoryID" extra.
     */
    private void startCategory1(XBanner b) {
        Context c = mContext;
        Intent intent = new Intent(c, CategoryActivity.class);
        intent.putExtra("CategoryID", b.getMyid());
        c.startActivity(intent);
    }
    private void startLive(XBanner b) {
        Context c = mContext;
        Intent intent = new Intent(c, LiveListActivity.class);
        c.startActivity(intent);
    }
}
