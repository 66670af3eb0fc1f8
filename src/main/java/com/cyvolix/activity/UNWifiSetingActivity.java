/*
 * Shows a screen with a header panel titled from a string resource and a visible back button.
 * Below it is a list whose rows come from a UNWiFiSetingAdapter built with this activity as its
 * context.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyvolix.R;
import com.cyvolix.adapter.UNWiFiSetingAdapter;
import com.cyvolix.ui.CommHeadControlPanel;
import com.umeng.message.PushAgent;

public class UNWifiSetingActivity extends OldBaseACtivity{

	private ListView mListView;
	private CommHeadControlPanel mHeadPanel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reports the app start to the Umeng push agent before the layout is set.
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_unwifi_seting);
		mHeadPanel=(CommHeadControlPanel)findViewById(R.id.id_head);
		mHeadPanel.setMidleTitle(getString(R.string.un_wifi_seting_text));
		mHeadPanel.mBtnBack.setVisibility(View.VISIBLE);
		mListView=(ListView)findViewById(R.id.id_listview);
		mListView.setAdapter(new UNWiFiSetingAdapter(this));
	}
}
