/*
 * A Glide target for one candidate URL. It keeps the whole candidate list and its own index, so a
 * failure can pass control to the next candidate through ImageLoader.loadImageCandidate, and only
 * the last failure reaches the listener.
 */
package com.zalrerex.whiteboard.presenter.watch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

final class ImageLoaderTarget extends SimpleTarget<Bitmap> {
    private ImageLoader.OnImageLoaderListener listener;
    private int index;
    private List urls;
    private Context context;
    private String url;

    ImageLoaderTarget(ImageLoader.OnImageLoaderListener listener, int index, List urls, Context context, String url) {
        this.listener = listener;
        this.index = index;
        this.urls = urls;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // An index below size − 1 means a later candidate exists. With three URLs, a failure at 1
        // loads 2, and a failure at 2 reports onLoadFail with that last URL.
        if (index >= 0 && index < urls.size() - 1) {
            ImageLoader.loadImageCandidate(context, urls, index + 1, listener);
        } else if (listener != null) {
            listener.onLoadFail("load failed", url, errorDrawable);
        }
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (listener != null) {
            listener.onLoadSuccess(resource);
        }
    }
}
