/*
 * Builds the settings screen by looking up views with findViewById instead of Butter Knife
 * bindings. The screen has a titled header with a back button, a feedback row, an inner-store row
 * and a quit row. All wiring happens inside initView: the back button finishes the activity and
 * the feedback row opens CommonWebActivity. The other BaseActivity hooks are empty or return
 * false.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.newindex.dialog.logOutDialog;
import com.cyvolix.newindex.eventcenter.EventCenter;

public class NewSettingActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title, tv;
    private RelativeLayout rl_suggestion, rl_inner_store, rl_quit;


    @Override
    public void bindLayout() {
        setContentView(R.layout.new_setting_activity);
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // initTitle uses iv_back and tv_title, so it must run after the two lookups above; calling
        // it earlier would throw a NullPointerException.
        initTitle();
        rl_suggestion = (RelativeLayout) findViewById(R.id.rl_suggestion);
        rl_inner_store = (RelativeLayout) findViewById(R.id.rl_inner_store);
        rl_quit = (RelativeLayout) findViewById(R.id.rl_quit);
        rl_suggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //意见反馈
                Intent intent = new Intent(activityContext, CommonWebActivity.class);
                // "type" is passed as the String "1", so the receiving screen has to read it as a
                // string extra rather than an int.
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        rl_inner_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        new logOutDialog();
    }


    private void initTitle() {
        tv_title.setText("设置");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public boolean setStatusColor() {
        return false;
    }
}
