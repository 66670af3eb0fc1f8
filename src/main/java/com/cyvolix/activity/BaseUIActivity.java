/*
 * Base screen that tells the Umeng push agent the app has started when it is created. It also
 * gives subclasses loadSubviews, which shows mTitle and the back button in the title bar.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvolix.R;
import com.cyvolix.ui.CommHeadControlPanel;
import com.umeng.message.PushAgent;

public class BaseUIActivity extends OldBaseACtivity {
    public static final String TAG = "BaseUIActivity";
    protected String mTitle = "标题";
    protected CommHeadControlPanel mHeadPanel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 加载子视图布局
     */
    protected void loadSubviews(){
        // Call after setContentView with a layout that holds title_bar, and after setting mTitle;
        // without that view the lookup returns null and the next line throws.
        mHeadPanel = (CommHeadControlPanel)findViewById(R.id.title_bar);
        mHeadPanel.mMidleTitle.setText(mTitle);
        mHeadPanel.mBtnBack.setVisibility(View.VISIBLE);
    }
}
