/*
 * Sets an immersive status bar with the white color before super.onCreate, so subclasses get this
 * styling before setting their layouts.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.cyvolix.R;
import com.cyvolix.newindex.until.StatusBarUtil;

public class OldBaseACtivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);/*沉浸式状态栏*/
        super.onCreate(savedInstanceState);
    }
}
