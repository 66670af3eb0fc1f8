/*
 * Sets the status bar colour, its icon tone, and whether content is drawn under the bar, on
 * Android 5.0 and later. On older versions, or with a null activity, both methods do nothing.
 */
package com.cyvolix.newindex.until;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon style.
 */
public class StatusBarUtil {

    /**
     * Gives the status bar the colour resource and, with darkText, dark icons (for a light bar),
     * else light icons. Content is laid out below the bar.
     */
    public static void setStatusBarMode(Activity activity, boolean darkText, int colorRes) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared and system bar backgrounds enabled, or the colour
        // set below is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        // Dark icons exist only from Android 6.0, so on 5.x darkText has no effect and the icons
        // stay light.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces every system UI flag, so it also undoes the under-bar layout set by
        // setTranslucentStatus.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Makes the status bar transparent with light icons and lets the content draw under it.
     */
    public static void setTranslucentStatus(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Replacing the flags also drops SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which is why the icons
        // turn light. Content then starts at the very top of the screen.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
