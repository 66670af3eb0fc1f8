/*
 * A BaseCell that shows a list of banners in a NoScrollGridView. On its first call, reloadData
 * finds the grid and attaches a BannersAdapter. It then hands the module's banners to the adapter
 * and refreshes it.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvolix.R;
import com.cyvolix.adapter.BannersAdapter;
import com.cyvolix.network.bean.XBannersModule;

public class BannerCell extends BaseCell{

    public NoScrollGridView mGridView;
    public BannersAdapter mBannersAdapter;
    public BannerCell(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void reloadData(Object srcData) {
        loadSubviews();
        XBannersModule xBannersModule = (XBannersModule)srcData;

        // A null module leaves the banners already shown in place.
        if (mBannersAdapter != null && xBannersModule != null)
        {
            mBannersAdapter.mBanners = xBannersModule.getBanners();
            mBannersAdapter.notifyDataSetChanged();
        }
    }

    public void loadSubviews(){

        // Both fields are null only before the first reload, so the grid and adapter are created
        // once.
        if (mGridView == null && mBannersAdapter == null)
        {
            mGridView = (NoScrollGridView)findViewById(R.id.gv_banners);
            mBannersAdapter = new BannersAdapter(mContext);
            mGridView.setAdapter(mBannersAdapter);
        }
    }
}
