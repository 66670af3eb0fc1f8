/*
 * Supplies three device identifiers and byte-count text for display. The ids come from the
 * telephony device id, the system ANDROID_ID, and an id generated once and kept through SpUtil.
 * Every id getter returns a non-null string.
 */
package com.cyvolix.until;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cyvolix.app.MainApplication;

import java.util.Locale;
import java.util.UUID;

/**
 * Device ids for login and file size text.
 */
public class Utils {

    private static final String kOpenUDIDKey = "OpenUDID";

    /**
     * The IMEI/device id, "" when it cannot be read (no READ_PHONE_STATE, or newer Android).
     */
    @SuppressLint("MissingPermission")
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) MainApplication.getInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            // Exceptions such as a missing permission are caught and become "".
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getandroidId() {
        String id = Settings.Secure.getString(MainApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * A random id made on first use and kept in the preferences, so it stays the same for this
     * install.
     */
    public static String getOpenUDID() {
        String id = SpUtil.getInstance().getStringValue(kOpenUDIDKey);
        // Empty covers both an id never stored and the "" default from SpUtil. The first call
        // creates and saves a UUID, and later calls read it back; clearing the preferences yields
        // a new one.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SpUtil.getInstance().setStringValue(kOpenUDIDKey, id);
        }
        return id;
    }

    /**
     * Byte count as display text, e.g. 2621440 gives "2.50MB".
     */
    public static String byteToMB(int size) {
        // Locale.US keeps the decimal separator a dot; e.g. 1048576 gives 1.00MB.
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    /**
     * Byte count in MB as a plain number for Float.valueOf, e.g. 2621440 gives "2.50".
     */
    public static String byteToMB2(int size) {
        return String.format(Locale.US, "%.2f", size / 1024f / 1024f);
    }
}
