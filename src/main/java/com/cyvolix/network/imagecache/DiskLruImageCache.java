/*
 * Stores bitmaps on disk through DiskLruCache, one file per entry, under an MD5 hex form of the
 * URL. getBitmap decodes an entry's file and putBitmap compresses a bitmap into a new entry; if
 * opening fails, both do nothing.
 */
package com.cyvolix.network.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Disk cache of bitmaps in the app's cache directory (subfolder uniqueName), written in the given
 * format and quality. Keys are the MD5 of the URL.
 */
public class DiskLruImageCache {

    private static final String TAG = "DiskLruImageCache";
    /**
     * Passed to DiskLruCache.open; a cache written with a different value is cleared when opened.
     */
    private static final int APP_VERSION = 1;
    /**
     * One value per key, so each entry's file is index 0 in getFile.
     */
    private static final int VALUE_COUNT = 1;

    private DiskLruCache mDiskCache;
    private final Bitmap.CompressFormat mCompressFormat;
    private final int mCompressQuality;

    public DiskLruImageCache(Context context, String uniqueName, int diskCacheSize,
                             Bitmap.CompressFormat compressFormat, int quality) {
        mCompressFormat = compressFormat;
        mCompressQuality = quality;
        try {
            File dir = new File(context.getCacheDir(), uniqueName);
            mDiskCache = DiskLruCache.open(dir, APP_VERSION, VALUE_COUNT, diskCacheSize);
        } catch (IOException e) {
            Log.e(TAG, "open failed", e);
        }
    }

    public Bitmap getBitmap(String url) {
        if (mDiskCache == null) {
            return null;
        }
        try {
            DiskLruCache.Value value = mDiskCache.get(keyOf(url));
            if (value == null) {
                return null;
            }
            // decodeFile returns null for a file it cannot decode, which callers see as a miss.
            return BitmapFactory.decodeFile(value.getFile(0).getPath());
        } catch (IOException e) {
            return null;
        }
    }

    public void putBitmap(String url, Bitmap bitmap) {
        if (mDiskCache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            editor = mDiskCache.edit(keyOf(url));
            // edit returns null while another edit of the same key is open, so this write is
            // skipped.
            if (editor == null) {
                return;
            }
            OutputStream out = new FileOutputStream(editor.getFile(0));
            try {
                bitmap.compress(mCompressFormat, mCompressQuality, out);
            } finally {
                out.close();
            }
            editor.commit();
        } catch (IOException e) {
            Log.e(TAG, "write failed", e);
        } finally {
            if (editor != null) {
                // After a successful commit this does nothing; if compress, close or commit threw,
                // it discards the half-written entry.
                editor.abortUnlessCommitted();
            }
        }
    }

    private static String keyOf(String url) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(url.getBytes("UTF-8"))) {
                // Masks the signed byte to 0-255 and pads to two hex digits: byte -1 gives "ff",
                // byte 10 gives "0a", so MD5's 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Used if MD5 or UTF-8 is unavailable; the mask clears the sign bit, so a hashCode of
            // -5 becomes 2147483643 and the key has no minus sign.
            return String.valueOf(url.hashCode() & 0x7fffffff);
        }
    }
}
