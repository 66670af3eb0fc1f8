/*
 * Computes a file's MD5 checksum as hex text by streaming the file through MessageDigest.
 */
package com.cyvolix.UniteTools;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a local file.
 */
public class MD5 {

    /**
     * Lower-case hex MD5 of the file at the path, or "" when it cannot be read.
     */
    public static String md5sum(String filePath) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The file is read in 8 KB chunks, so a large file never sits in memory whole.
            InputStream in = new FileInputStream(filePath);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff drops the sign extension and %02x pads to two digits, so byte 0x0a
                // becomes "0a". The result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
