/*
 * Handles phone and SMS-code sign-in, built on LoginBaseFragment's shared fields, login button and
 * progress dialog. Tapping the get-code button checks the phone number, asks LoginManager to send
 * the SMS and, on a success status, starts a countdown. During the countdown mRunnable reposts
 * itself every second and keeps the button disabled. The protocol text opens ProtocolActivity.
 */
package com.cyvolix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvolix.R;
import com.cyvolix.UniteTools.StringTools;
import com.cyvolix.UniteTools.WeakHandler;
import com.cyvolix.activity.ProtocolActivity;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.Status;
import com.cyvolix.network.bean.StatusDefine;
import com.cyvolix.network.comm.LoginManager;

public class ICodeLoginFragment extends LoginBaseFragment {
    private String TAG = getClass().getName();

    @BindView(R.id.btn_get_icode)
    public TextView mBtnGetICode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, Bundle savedInstanceState) {
        View contactsLayout = super.onCreateView(inflater, container, savedInstanceState);
        return contactsLayout;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_icode_login;
    }

    /**
     * Seconds left before another code may be requested; mRunnable reads it and decrements it.
     */
    int timeInterval = 0;

    WeakHandler mHandler = new WeakHandler();
    /**
     * While timeInterval is positive, each run disables the button, schedules itself one second
     * later, shows the remaining seconds and counts down. Starting from 60 it shows 60 through 1,
     * and the run that finds 0 restores the prompt text and re-enables the button, about 60
     * seconds in all.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (timeInterval > 0) {
                mBtnGetICode.setEnabled(false);
                mHandler.postDelayed(mRunnable, 1000);
                mBtnGetICode.setText("(" + timeInterval + "s)" + "后重新获取");
                timeInterval--;
            } else {
                mBtnGetICode.setText("点击获取验证码");
                mBtnGetICode.setEnabled(true);
            }
        }
    };

    /**
     * The first tick is posted to the handler's queue rather than run directly; because
     * timeInterval is 60, that first tick disables the button.
     */
    private void setWaitClock() {
        timeInterval = 60;
        mBtnGetICode.setEnabled(true);
        mHandler.post(mRunnable);
    }

    @OnClick(R.id.btn_get_icode)
    void OnClickGetICode(View view) {
        Log.d(TAG, "send ICode.");
        // mTextName is the base class's username field, which holds the phone number in this
        // layout.
        String phone = mTextName.getText().toString();
        if (!StringTools.isPhone(phone)) {
            Toast.makeText(getActivity().getApplicationContext(), "请输入正确的手机号。", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is created in the base onCreateView, so this handler relies on the view
        // already existing.
        mProgressDialog.show();
        LoginManager.getInstance().mUserLogin.sendSmsWithPhone(phone, new XModel.XModelListener() {
            @Override
            public void onFinish(Object xresult) {
                mProgressDialog.cancel();
                // The reply can arrive after the fragment has left its activity; the dialog is
                // cancelled first, and the toasts are then skipped.
                if (getActivity() == null) {
                    return;
                }
                // A null result, or one that is not a Status, falls through with no toast and no
                // countdown.
                if (xresult != null && xresult instanceof Status) {
                    Status status = (Status) xresult;
                    if (status != null && status.getStatus() == StatusDefine.StateOk) {
                        Toast.makeText(getActivity().getApplicationContext(), "验证码发送成功。",
                                Toast.LENGTH_SHORT).show();
                        setWaitClock();
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "发送验证码失败。",
                                Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

    }


    @OnClick(R.id.tv_cyvolix_protocol)
    public void toProtocolPage(View view) {
        Intent i = new Intent(getActivity(), ProtocolActivity.class);
        getActivity().startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
