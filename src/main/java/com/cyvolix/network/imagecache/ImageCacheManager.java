/*
 * Lazily creates one ImageLoader that runs image requests on RequestManager's shared queue and
 * looks images up in an Image2LruCache. getInstance is synchronized so only one instance and
 * loader are made.
 */
package com.cyvolix.network.imagecache;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.cyvolix.app.MainApplication;
import com.cyvolix.network.comm.RequestManager;

/**
 * The app-wide Volley ImageLoader for NetworkImageView, on the shared request queue with a
 * memory + disk cache.
 */
public class ImageCacheManager {

    private static final String CACHE_NAME = "images";
    /**
     * 10 * 1024 * 1024 = 10,485,760, passed with the "images" name, PNG format and quality 100 to
     * the cache constructor.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;

    private static ImageCacheManager sInstance;

    private final ImageLoader mImageLoader;

    private ImageCacheManager() {
        Image2LruCache cache = new Image2LruCache(MainApplication.getInstance(), CACHE_NAME, CACHE_SIZE,
                Bitmap.CompressFormat.PNG, 100);
        mImageLoader = new ImageLoader(RequestManager.getRequestQueue(), cache);
    }

    public static synchronized ImageCacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImageCacheManager();
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
