/*
 * Picks a cache directory for downloads, preferring external storage.
 */
package com.cyvolix.network.filedownload;

import android.content.Context;

import java.io.File;

/**
 * Storage locations for downloads.
 */
public class StorageUtils {

    /**
     * The app's external cache directory when storage is mounted, else the internal cache
     * directory.
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // fallback keeps callers from getting null.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
