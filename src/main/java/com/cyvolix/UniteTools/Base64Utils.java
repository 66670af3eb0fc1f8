/*
 * Base64 encoding through android.util.Base64 that returns a single line of text.
 */
package com.cyvolix.UniteTools;

import android.util.Base64;

/**
 * Base64 encoding without line breaks.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
