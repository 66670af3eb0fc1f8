/*
 * Centered confirmation dialog for signing out, built on the AbsDialogFragment hooks.
 * setWindowAttributes sizes the window, and onActivityCreated fills the fl_rootview frame with the
 * logout_pop layout and wires both buttons. The confirm button reads the shared LoginManager
 * singleton's mUserLogin only at click time. It logs out only when that object exists and reports
 * logged in, and otherwise shows a toast.
 */
package com.cyvolix.newindex.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.until.ToastUtil;

/**
 * 退出登录确认框。确定：已登录时通过 UserLogin.logout() 退出（完成后 UserLogin 发出退出广播），
 * 未登录时提示；取消只关闭对话框。
 */
public class logOutDialog extends AbsDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_empty;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialoglive2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // The width comes from the activity's display, so getActivity() must be non-null when the
        // base class calls this method.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        // The cast truncates toward zero: a 1080-pixel screen gives 810 pixels, and a 1081-pixel
        // screen gives 810.75, stored as 810.
        params.width = (int) (dm.widthPixels * 0.75);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflated without a parent and added to the frame from the base layout; a missing
        // fl_rootview fails at addView.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.logout_pop, null);
        FrameLayout fl_rootview = (FrameLayout) mRootView.findViewById(R.id.fl_rootview);
        fl_rootview.addView(rootView);
        TextView tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        TextView tv_cancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) rootView.findViewById(R.id.tv_sure);
        tv_content.setText("确定要退出登录吗？");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null test runs first, so isLogined is never called on a missing login
                // object.
                if (LoginManager.getInstance().mUserLogin != null
                        && LoginManager.getInstance().mUserLogin.isLogined()) {
                    LoginManager.getInstance().mUserLogin.logout();
                } else {
                    ToastUtil.show("您还未登录");
                }
                // Dismiss runs on both branches, so the dialog closes whether or not a logout
                // happened.
                dismiss();
            }
        });
    }
}
