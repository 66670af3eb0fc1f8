/*
 * Checks mobile numbers against one precompiled pattern.
 */
package com.cyvolix.until;

import java.util.regex.Pattern;

/**
 * Phone number checks.
 */
public class PhoneUtil {

    /**
     * A 1, then 3 to 9, then nine digits, eleven in all, anchored at both ends: 13800000000
     * matches, while 12800000000 or a 12-digit string does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number; callers then mask it as 138****5678.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }
}
