/*
 * Shows the live_is_buy layout in a centred, non-cancelable dialog with two buttons. The overrides
 * give AbsDialogFragment the layout, style, cancel flag and window sizing. Each button reports 0
 * or 1 to one optional listener and then dismisses the dialog.
 */
package com.cyvolix.newindex.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.until.InputMethodManagerUntil;

public class LiveIsBuyFragment extends AbsDialogFragment {

    private OnDialogListener mlistener;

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
        return false;
    }

    /**
     * Width is 75% of the screen width, e.g. 720 pixels becomes 540, and the height wraps the
     * content.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (dm.widthPixels * 0.75);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.live_is_buy, null);

        FrameLayout fl_rootview = (FrameLayout) mRootView.findViewById(R.id.fl_rootview);
        fl_rootview.addView(rootView);

        TextView tv_kefu = (TextView) rootView.findViewById(R.id.tv_kefu);
        TextView tv_sure = (TextView) rootView.findViewById(R.id.tv_sure);

        // Each button notifies the listener, if one is set, and then dismisses, so the dialog
        // closes even when nobody is listening.
        tv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    mlistener.onDialogClick(0);
                }
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    mlistener.onDialogClick(1);
                }
                dismiss();
            }
        });

        // Back hides the keyboard and dismisses despite canCancel returning false. It returns true
        // to consume the key; every other key is left to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean isConsume = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    InputMethodManagerUntil.hintKeyBoard(getActivity());
                    dismiss();
                    isConsume = true;
                    return isConsume;
                } else {
                    return isConsume;
                }
            }
        });
    }

    /**
     * 按钮点击的回调，0 为客服，1 为确定
     */
    public interface OnDialogListener {
        void onDialogClick(int position);
    }

    /**
     * Holds one listener; a later call replaces the earlier one, and null turns off notification.
     */
    public void setOnDialogListener(OnDialogListener dialogListener) {
        mlistener = dialogListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
