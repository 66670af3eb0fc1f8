/*
 * Stands in for DialogUI's BuildBean (com.dou361.dialogui), which is not served here: a built
 * dialog waiting to be shown.
 */
package com.dou361.dialogui.bean;

import android.app.Dialog;

public class BuildBean {

    public final Dialog dialog;

    public BuildBean(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }
}
