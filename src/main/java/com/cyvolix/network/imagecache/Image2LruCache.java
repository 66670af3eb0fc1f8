/*
 * Two-level Volley image cache: getBitmap checks the in-memory BitmapLruImageCache and falls back
 * to DiskLruImageCache, while putBitmap writes to both. A disk hit is returned without being
 * copied into memory.
 */
package com.cyvolix.network.imagecache;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

public class Image2LruCache implements ImageLoader.ImageCache {
	DiskLruImageCache mDiskCache;
	BitmapLruImageCache mMemCache;
	
	public Image2LruCache(Context context,
            String uniqueName, int diskCacheSize,
            Bitmap.CompressFormat compressFormat, int quality)
	{
		mDiskCache=new DiskLruImageCache(context, uniqueName, diskCacheSize, compressFormat, quality);
		// The memory cache gets the same diskCacheSize number as the disk cache.
		mMemCache=new BitmapLruImageCache(diskCacheSize);
	}

	@Override
	public Bitmap getBitmap(String url) {
		Bitmap retbmp;
		
		retbmp=mMemCache.getBitmap(url);
		if(retbmp==null)
			retbmp=mDiskCache.getBitmap(url);
		return retbmp;
	}

	@Override
	public void putBitmap(String url, Bitmap bmp) {
		mMemCache.putBitmap(url, bmp);
		mDiskCache.putBitmap(url, bmp);
	}
}
