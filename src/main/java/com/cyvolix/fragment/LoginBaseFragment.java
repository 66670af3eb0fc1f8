/*
 * Serves as the shared base for the login fragments. Subclasses pick the layout through
 * getLayoutID; onCreateView inflates it, binds the username, password, login button and tag
 * strings with Butter Knife, and creates the progress dialog that subclasses use. After each edit,
 * a text watcher enables the login button only if both fields are non-empty. Tapping login chooses
 * the SMS-code or password path by comparing the button's tag with the two bound strings. Each
 * path first checks the phone-state permission and then hands the credentials to LoginManager.
 */
package com.cyvolix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvolix.R;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.ui.CustomProgressDialog;

abstract public class LoginBaseFragment extends Fragment {
    private String TAG = getClass().getName();

    @BindView(R.id.username_edit_text)
    public EditText mTextName;
    @BindView(R.id.password_edit_text)
    public EditText mTextPwd;
    @BindString(R.string.login_btn_tag_icode)
    public String mICodeTag;
    @BindString(R.string.login_btn_tag_defaut)
    public String mDefaultTag;
    @BindView(R.id.btn_login_activity)
    public Button mBtnLogin;

    public Context mContext;

    /**
     * A new dialog is created on each onCreateView; subclasses show and cancel it around network
     * requests.
     */
    CustomProgressDialog mProgressDialog = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        View contactsLayout = inflater.inflate(getLayoutID(), container, false);

        mContext = inflater.getContext();
        // Binding must come before the watcher setup below, which uses the bound fields.
        ButterKnife.bind(this, contactsLayout);
        Log.d(TAG, "mBtnLoin = " + mBtnLogin);
        mProgressDialog = new CustomProgressDialog(getActivity(), "正在请求数据");

        mTextName.addTextChangedListener(mWatcher);
        mTextPwd.addTextChangedListener(mWatcher);

        return contactsLayout;
    }



    /**
     * The returned layout must contain every view bound above, or binding throws.
     */
    public abstract int getLayoutID();
    /**
     * The layout sets the button's tag to one of the two bound strings; a tag that matches neither
     * does nothing.
     */
    @OnClick(R.id.btn_login_activity)
    void OnClick(View view) {
        Log.i(TAG, "tagis " + view.getTag());
        if (view.getTag().equals(mICodeTag)) {
            loginICode();
        } else if (view.getTag().equals(mDefaultTag)) {
            loginDefault();
        }
    }

    void loginICode() {
        Log.d(TAG, "loginICode");

        // If the permission was missing, it is only requested and this login attempt is dropped,
        // so the user must tap again after granting it.
        if (!startLocation())
            return;

        String strName = mTextName.getText().toString();
        String strPassword = mTextPwd.getText().toString();
        // Empty fields send nothing; the watcher normally keeps the button disabled in that case
        // anyway.
        if (strName.length() > 0 && strPassword.length() > 0) {
            LoginManager.getInstance().mUserLogin.icodeLoginWithExpress(strName, strPassword, 2);
        }
    }

    void loginDefault() {
        Log.d(TAG, "loginDefault");

        if (!startLocation())
            return;

        String strName = mTextName.getText().toString();
        String strPassword = mTextPwd.getText().toString();
        if (strName.length() > 0 && strPassword.length() > 0) {
            LoginManager.getInstance().mUserLogin.loginWithExpress(strName, strPassword, 2);
        }
    }

    /*
        Requests READ_PHONE_STATE when it is missing; returns whether it was already granted.
     */
    private boolean startLocation() {
        boolean granted = true;
        boolean permission = UniteTools.checkPermission(getActivity(), "android.permission.READ_PHONE_STATE");
        if (!permission) {

            UniteTools.requestPermissions(getActivity(), new String[]{"android.permission.READ_PHONE_STATE"});
            granted = false;
        }

        return granted;
    }

    /**
     * Only afterTextChanged acts, so every edit in either field re-evaluates the button state.
     */
    private TextWatcher mWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            checkNameAndPassword();
        }
    };

    /**
     * For example, a filled name with an empty password disables the button, and typing one
     * password character enables it.
     */
    public void checkNameAndPassword() {

        Log.d(TAG, "username:" + mTextName.getText() + " password length:" + mTextPwd.getText().length());
        if (mTextName.getText().length() > 0 && mTextPwd.getText().length() > 0)
            mBtnLogin.setEnabled(true);
        else
            mBtnLogin.setEnabled(false);

    }
}
