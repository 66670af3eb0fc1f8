/*
 * Shows a message in a dialog with a single ok_text button; the null listener still closes the
 * dialog, because AlertDialog buttons dismiss it.
 */
package com.cyvolix.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.cyvolix.R;

/**
 * 通用提示框
 */
public class CommDialog {

    /**
     * 显示只有一个确定按钮的提示框，点确定关闭。
     */
    public static void OkAlertDialogShow(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok_text, null)
                .show();
    }
}
