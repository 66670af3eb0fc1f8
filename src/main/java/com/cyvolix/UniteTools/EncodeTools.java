/*
 * Converts a string to the base64 text of its UTF-8 bytes.
 */
package com.cyvolix.UniteTools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text encoding helpers.
 */
public class EncodeTools {

    /**
     * The UTF-8 bytes of the string as base64 text (no line breaks). Used for the stored
     * code-login placeholder password and for the SMS request token.
     */
    public static String EncodePwd2Base64(String str) {
        // The explicit UTF-8 charset gives the same result on every device. A null str throws
        // NullPointerException.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
