/*
 * An item view that shows one banner's icon and name. The icon is loaded through a Volley
 * NetworkImageView using the shared ImageLoader. The view consumes every touch itself and calls
 * the listener stored by BaseItemView when the finger lifts. loadData must receive an XBanner.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyvolix.R;
import com.cyvolix.network.bean.XBanner;
import com.cyvolix.network.imagecache.ImageCacheManager;

public class BannerView extends BaseItemView{



    NetworkImageView mIcon;
    TextView mName;

    public XBanner mBanner;

    public BannerView(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void loadData(Object data) {
        mBanner = (XBanner)data;
        loadSubview();
        // The error image is set before the URL, so a failed load shows the network-unavailable
        // icon.
        mIcon.setErrorImageResId(R.drawable.sapi_icon_network_unavailable);
        mIcon.setImageUrl(mBanner.getIcon(), ImageCacheManager.getInstance().getImageLoader());
        mName.setText(mBanner.getName());
    }

    private void loadSubview(){

        if (mIcon == null)
        {
            mIcon = (NetworkImageView)findViewById(R.id.banner_icon);
        }

        if (mName == null)
        {
            mName = (TextView)findViewById(R.id.banner_name);

        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            // Any finger-up counts as a click, even if the finger has moved off the view.
            case MotionEvent.ACTION_UP:
                if(mListener != null){
                    mListener.onClick(this);
                }
                break;

            default:
                break;
        }

        // Returning true for ACTION_DOWN keeps the rest of the gesture coming here, so ACTION_UP
        // arrives.
        return true;
    }
}
