/*
 * Debounces clicks across the app: canClick returns true only when at least 500 ms have passed
 * since the last accepted click, using one shared static timestamp.
 */
package com.cyvolix.newindex.until;

public class ClickUtil {
    private static long sLastClickTime;

    public static boolean canClick() {
        long curTime = System.currentTimeMillis();
        if (curTime - sLastClickTime < 500) {
            return false;
        } else {
            sLastClickTime = curTime;
            return true;
        }
    }
}
