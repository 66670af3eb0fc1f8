/*
 * Stands in for DialogUI's DialogUIUtils (com.dou361.dialogui), which is not served here.
 * Written from the app's one call: a dialog showing the caller's own view.
 */
package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.dou361.dialogui.bean.BuildBean;

public class DialogUIUtils {

    private DialogUIUtils() {
    }

    /**
     * A title-less dialog around contentView, placed by gravity (a Gravity value). cancelable lets
     * back close it; outsideTouchable lets a touch outside close it.
     */
    public static BuildBean showCustomAlert(Context context, View contentView, int gravity,
                                            boolean cancelable, boolean outsideTouchable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return new BuildBean(dialog);
    }
}
