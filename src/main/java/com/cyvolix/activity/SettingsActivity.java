/*
 * Shows the settings list. Its bind button toggles the account: when logged in it calls
 * LoginManager logout, and otherwise it opens NewLoginActivity. The logout result comes back as a
 * broadcast. A receiver built in onCreate, and registered only while the activity is resumed,
 * refreshes the adapter and shows a success or failure toast based on the login state afterwards.
 * onCreate must run before onResume so that the receiver and the filter exist.
 */
package com.cyvolix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvolix.R;
import com.cyvolix.adapter.SetingsAdapter;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.ui.CommHeadControlPanel;
import com.umeng.message.PushAgent;

/**
 * Settings list with a bind button that logs out when logged in and opens login otherwise.
 */
public class SettingsActivity extends OldBaseACtivity
        implements ListView.OnItemClickListener {
    public static final String TAG = "SettingsActivity";
    private CommHeadControlPanel mHeadPanel;
    private ListView mListView;
    private SetingsAdapter mAdapter;
    /**
     * The login state is read at click time, not when the listener is created.
     */
    private View.OnClickListener mBinderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "mBinderClickListener is clicked.");
            // Logged in means log out. mReceiver refreshes the list when the logout-finish
            // broadcast comes.
            if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined()) {
                Log.d(TAG, "mBinderClickListener logined.");
                LoginManager.getInstance().mUserLogin.logout();
            } else {
                Log.d(TAG, "mBinderClickListener not logined.");
                // Not logged in means the login screen opens.
                showLoginActivity();
            }
        }
    };
    private IntentFilter mIntentFilter;
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setings);
        // Umeng push SDK call made when this activity starts.
        PushAgent.getInstance(this).onAppStart();
        mHeadPanel = (CommHeadControlPanel) findViewById(R.id.setings_head);
        mHeadPanel.setMidleTitle(getString(R.string.setings_title));
        mHeadPanel.mBtnBack.setVisibility(View.VISIBLE);
        mListView = (ListView) findViewById(R.id.setings_listview);
        mAdapter = new SetingsAdapter(this);
        // Set before setAdapter, so the rows built on the first layout already carry the bind
        // listener.
        mAdapter.setBinderClickListener(mBinderClickListener);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // intent filter for receiver.
        mIntentFilter = new IntentFilter();
        // This action string must match the one sent when logout finishes.
        mIntentFilter.addAction("com.cyvolix.BroadCastReceiver.LogoutFinishBroadCast");
        // The anonymous receiver holds a reference to this activity. It is unregistered in
        // onPause, so it stays registered only while the activity is resumed.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The list is refreshed first so the bind item shows the new state. If the user is
                // still logged in after the broadcast, unbinding counts as failed.
                mAdapter.notifyDataSetChanged();
                if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined())
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.setings_unbind_err_text),
                            Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.setings_unbind_ok_text),
                            Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is active only between onResume and onPause, so broadcasts sent while
        // paused are not received.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each registration here has exactly one unregister in onPause.
        registerReceiver(mReceiver, mIntentFilter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row taps are only logged. The bind action goes through the adapter's button listener
        // instead.
        Log.d(TAG, "position = " + position);
    }

    /**
     * No "from" extra is set, so NewLoginActivity sees from as null.
     */
    public void showLoginActivity() {
        Intent intent = new Intent(this, NewLoginActivity.class);
        startActivity(intent);
    }
}
