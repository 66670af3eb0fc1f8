/*
 * Stands in for Umeng share's ShareAction (com.umeng.socialize), which is not served here.
 * Plain stand-in: no share service or platform app can be reached from here, so share() tells the
 * listener onStart and then onCancel, and nothing is shared.
 */
package com.umeng.socialize;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private UMWeb mWeb;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    /**
     * The context is ignored; the library's constructor takes an Activity.
     */
    public ShareAction(Context context) {
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        Log.i(TAG, "no share service here; cancelled sharing " + mWeb + " to " + mPlatform);
        if (mListener != null) {
            mListener.onStart(mPlatform);
            mListener.onCancel(mPlatform);
        }
    }
}
