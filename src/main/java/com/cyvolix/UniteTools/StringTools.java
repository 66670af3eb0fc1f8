/*
 * Validates mainland mobile numbers with a precompiled regex.
 */
package com.cyvolix.UniteTools;

import java.util.regex.Pattern;

/**
 * String checks.
 */
public class StringTools {

    /**
     * The number starts with 1, the second digit is 3 to 9, and nine more digits follow, 11 in
     * total. The pattern is anchored, so extra characters make the match fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number such as 13812345678.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
