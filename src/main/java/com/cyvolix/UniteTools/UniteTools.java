/*
 * Static helpers used across the app. Storage selection runs through getSDCards, which lists the
 * app's external files directories with their space, and getCurrSDCard, which picks one of them
 * using the index saved by setDefaultSDCard through SpUtil. The WiFi download switch is stored the
 * same way under its own key. Cache paths come from MainApplication.getInstance(), so those
 * helpers need the application object to exist first.
 */
package com.cyvolix.UniteTools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;

import com.cyvolix.app.MainApplication;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.until.SpUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.zenbeno.android.common.util.PathUtils;

/**
 * App-wide helpers: permissions, device and version info, time, network state and the storage
 * locations used for downloads.
 */
public class UniteTools {

    /**
     * SpUtil keys. Renaming them loses the choices already stored on devices.
     */
    private static final String kDefaultSDCardKey = "DefaultSDCard";
    private static final String kDefaultWiFiSetingKey = "DefaultWiFiSeting";
    /**
     * Request code sent with every permission request. The activity's result callback receives
     * this value.
     */
    private static final int kPermissionRequestCode = 1;

    /**
     * One storage volume the app can write to: index 0 is the built-in storage, later ones are
     * removable cards.
     */
    public static class SDCardCache {
        /** The app's own files directory on this volume. */
        public File file;
        /**
         * Sizes in bytes. sTotalSize and sFreeSize hold the same values formatted for display.
         */
        public long lTotalSize;
        public long lFreeSize;
        public String sTotalSize;
        public String sFreeSize;
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions; context must be an Activity.
     */
    public static void requestPermissions(Context context, String[] permissions) {
        // The results arrive in that activity's onRequestPermissionsResult with
        // kPermissionRequestCode.
        ActivityCompat.requestPermissions((Activity) context, permissions, kPermissionRequestCode);
    }

    /**
     * The Android ID, used as the machine id in the statistics uploads.
     */
    public static String getMid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The installed versionCode as text, "" when it cannot be read.
     */
    public static String getVerCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * Current time in epoch seconds.
     */
    public static long getCurrSecond() {
        // Integer division truncates, so for example 12345678 ms gives 12345.
        return System.currentTimeMillis() / 1000;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // isAvailable can be true while a connection is still being set up. isNetworkConnected
        // below requires an established connection.
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Root of the app's cache files (external cache when mounted, else internal).
     */
    public static String getCacheRoot() {
        Context context = MainApplication.getInstance();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Folder for downloaded videos when no storage volume is listed.
     */
    public static String getVideoCacheRoot() {
        Context context = MainApplication.getInstance();
        String path = PathUtils.appendingPathComponent(context.getFilesDir().getAbsolutePath(),
                NetworkUrlDefine.LOCAL_VIDEO_ROOT);
        PathUtils.makePath(path, null);
        return path;
    }

    /**
     * The writable volumes with their total and free space.
     */
    public static SDCardCache[] getSDCards(Context context) {
        List<SDCardCache> cards = new ArrayList<SDCardCache>();
        // Returns one entry per volume, with index 0 the primary storage. An entry is null when
        // its volume is not currently available, which is why the loop skips nulls.
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        for (File dir : dirs) {
            if (dir == null) {
                continue;
            }
            try {
                StatFs stat = new StatFs(dir.getPath());
                SDCardCache card = new SDCardCache();
                card.file = dir;
                // Block count times block size, so 1000 blocks of 4096 bytes give 4096000. The
                // long getters avoid int overflow on large volumes.
                card.lTotalSize = stat.getBlockCountLong() * stat.getBlockSizeLong();
                // Counts only the blocks available to the app, not the blocks the system reserves.
                card.lFreeSize = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
                card.sTotalSize = Formatter.formatFileSize(context, card.lTotalSize);
                card.sFreeSize = Formatter.formatFileSize(context, card.lFreeSize);
                cards.add(card);
            } catch (IllegalArgumentException e) {
                // the volume went away between listing and stat
            }
        }
        // Skipped volumes shift the later ones down, so after a card is removed a saved index can
        // point to a different card.
        return cards.toArray(new SDCardCache[0]);
    }

    /**
     * The volume chosen in the settings, the first one when that index is gone, null when none.
     */
    public static SDCardCache getCurrSDCard(Context context) {
        SDCardCache[] cards = getSDCards(context);
        if (cards.length == 0) {
            return null;
        }
        int index = getDefaultsSDCard();
        // For example, with two cards and a saved index of 3, cards[0] is returned.
        return index < cards.length ? cards[index] : cards[0];
    }

    public static int getDefaultsSDCard() {
        return SpUtil.getInstance().getIntValue(kDefaultSDCardKey);
    }

    public static void setDefaultSDCard(Integer index) {
        SpUtil.getInstance().setIntValue(kDefaultSDCardKey, index);
    }

    /**
     * Whether downloading over a non-WiFi network is allowed; off until the user turns it on.
     */
    public static boolean getDefaultsWiFiSeting() {
        return SpUtil.getInstance().getBooleanValue(kDefaultWiFiSetingKey);
    }

    public static void setDefaultWiFiSeting(boolean on) {
        SpUtil.getInstance().setBooleanValue(kDefaultWiFiSetingKey, on);
    }

    /**
     * Opens the url in the in-app web page (type "3" = ad page).
     */
    public static void showADVeb(String url, Context context) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("type", "3");
        intent.putExtra("ad", url);
        // A context that is not an Activity, such as the application, has no task to start into.
        // Without NEW_TASK, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
