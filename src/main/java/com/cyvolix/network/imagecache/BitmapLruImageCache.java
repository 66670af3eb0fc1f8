/*
 * An LruCache of bitmaps keyed by URL whose size unit is bytes, with getBitmap and putBitmap as
 * plain wrappers over get and put.
 */
package com.cyvolix.network.imagecache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of bitmaps, limited by total byte size.
 */
public class BitmapLruImageCache extends LruCache<String, Bitmap> {

    public BitmapLruImageCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Makes maxSize a byte budget: a 100x100 ARGB_8888 bitmap counts 40,000 bytes toward it.
        return value.getByteCount();
    }

    public Bitmap getBitmap(String url) {
        return get(url);
    }

    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
