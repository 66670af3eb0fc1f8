/*
 * Shows short toasts through the application context, so a toast needs no Activity and does not
 * keep one alive.
 */
package com.cyvolix.until;

import android.widget.Toast;

import com.cyvolix.app.MainApplication;

/**
 * Short toasts on the application context; call from the main thread.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(MainApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
