/*
 * Runs a login screen that enables its login button only while both the user name and password
 * fields hold text, and starts a login through the shared LoginManager on a press. A press first
 * needs the phone-state permission; without it the permission is requested and the press is
 * dropped. The login result does not come back to the click handler but arrives as a broadcast,
 * and the receiver then reads the outcome from LoginManager. That receiver is registered in
 * onResume and unregistered in onPause.
 */
package com.cyvolix.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvolix.R;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.ui.CommHeadControlPanel;

public class LoginActivity extends AppCompatActivity {
    static public final  String TAG = "LoginActivity";

    private EditText mEditTextPassword;
    private EditText mEditTextUserName;
    private Button   mBtnLogin;

    private CommHeadControlPanel mHeadPanel;
    private BroadcastReceiver    mReceiver;
    private IntentFilter         mIntentFilter;

    /**
     * Both fields share this watcher, so an edit in either one re-checks the button state; only
     * afterTextChanged does any work.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkNameAndPassword();
        }
    };

    /**
     * 登录按钮点击事件
     */
    private View.OnClickListener mLoginBtnOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 检查读取手机状态权限
            if (!startLocation()) {
                return;
            }
            String strName     = mEditTextUserName.getText().toString();
            String strPassword = mEditTextPassword.getText().toString();
            if (strName.length() > 0 && strPassword.length() > 0) {
                // 登录
                LoginManager.getInstance().mUserLogin.loginWithExpress(strName, strPassword, 2);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mHeadPanel = (CommHeadControlPanel) this.findViewById(R.id.login_activity_head);
        mHeadPanel.setMidleTitle(getString(R.string.login_head_panel));
        mHeadPanel.mBtnBack.setVisibility(View.VISIBLE);

        mEditTextUserName = (EditText) findViewById(R.id.username_edit_text);
        mEditTextPassword = (EditText) findViewById(R.id.password_edit_text);
        mEditTextUserName.addTextChangedListener(mWatcher);
        mEditTextPassword.addTextChangedListener(mWatcher);

        mBtnLogin = (Button) findViewById(R.id.btn_login_activity);
        // Starts disabled because both fields are empty at creation; checkNameAndPassword enables
        // it once both have text.
        mBtnLogin.setEnabled(false);
        mBtnLogin.setOnClickListener(mLoginBtnOnClick);

        mIntentFilter = new IntentFilter();
        // The receiver below reacts only to broadcasts with this action and treats each one as the
        // end of a login attempt.
        mIntentFilter.addAction("com.cyvolix.BroadCastReceiver.LoginFinishBroadCast");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast carries no result itself, so the outcome is read from the login
                // state. On success the activity closes; on failure the stored network message is
                // shown instead.
                if (LoginManager.getInstance().mUserLogin.isLogined()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.login_ok_msg),
                            Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(),
                            LoginManager.getInstance().mUserLogin.mLoginInfo.mNetMsg, Toast.LENGTH_SHORT).show();
                }

            }
        };
    }

    /**
     * 检测读取手机状态权限，没有时申请
     * @return 已有权限时为 true
     */
    private boolean startLocation() {
        // Returns true only if READ_PHONE_STATE is already granted. Otherwise it requests the
        // permission and returns false, so the user must tap again after answering.
        boolean ret = true;
        // 检测权限
        if (!UniteTools.checkPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            String[] permissions = new String[1];
            permissions[0] = Manifest.permission.READ_PHONE_STATE;
            UniteTools.requestPermissions(this, permissions);
            ret = false;
        }
        return ret;
    }


    public void checkNameAndPassword() {
        Log.d(TAG, "username:" + mEditTextUserName.getText() + " password length:" + mEditTextPassword.getText().length());
        // For example, a name of "a" with an empty password keeps the button disabled, and typing
        // one password character enables it.
        if (mEditTextUserName.getText().length() > 0 && mEditTextPassword.getText().length() > 0) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume, so broadcasts that arrive while the screen is
        // paused are not handled.
        this.unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.registerReceiver(mReceiver, mIntentFilter);
    }
}
