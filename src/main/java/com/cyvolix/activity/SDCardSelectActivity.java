/*
 * Lists storage cards for selection. The head panel gets a title and a visible back button, and
 * the list rows come from an SDCardsAdapter built with this activity; no item listener is set
 * here.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyvolix.R;
import com.cyvolix.adapter.SDCardsAdapter;
import com.cyvolix.ui.CommHeadControlPanel;
import com.umeng.message.PushAgent;

public class SDCardSelectActivity extends OldBaseACtivity {
    private CommHeadControlPanel mHeadPanel;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_sdcard_select);
        mHeadPanel = (CommHeadControlPanel) findViewById(R.id.id_head);
        mHeadPanel.setMidleTitle(getString(R.string.sdcard_select_text));
        mHeadPanel.mBtnBack.setVisibility(View.VISIBLE);
        mListView = (ListView) findViewById(R.id.id_listview);
        mListView.setAdapter(new SDCardsAdapter(this));
    }
}
