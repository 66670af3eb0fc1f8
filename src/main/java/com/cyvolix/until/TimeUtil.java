/*
 * Formats a count of seconds as a zero-padded clock string; unlike TimeTools, non-numeric input
 * throws NumberFormatException.
 */
package com.cyvolix.until;

import java.util.Locale;

/**
 * Duration formatting.
 */
public class TimeUtil {

    /**
     * A number of seconds as "HH:mm:ss", e.g. "3661" gives "01:01:01".
     */
    public static String displayHHMMSS(String seconds) {
        long s = Long.parseLong(seconds.trim());
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }
}
