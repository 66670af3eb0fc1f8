/*
 * Shows the fixed texts a subclass passes to its constructor, in a centred notice three quarters
 * of the screen wide. Since canCancel is false, neither Back nor an outside touch closes it. Only
 * the button closes it, after passing "sure" to the listener if one is set.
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

/**
 * The notice of a payment's result (PaySucceedFragment, PayFailFragment): a title, a line and a
 * button that tells the listener, then closes the notice.
 */
public abstract class PayResultFragment extends AbsDialogFragment {
    private final String title;
    private final String content;
    private final String button;
    private OnDialogListener mlistener;

    /**
     * Package-private, so only classes in this package can supply the texts, as the two notices
     * do.
     */
    PayResultFragment(String title, String content, String button) {
        this.title = title;
        this.content = content;
        this.button = button;
    }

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

    @Override
    protected void setWindowAttributes(Window window) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        // On a display 1080 pixels wide this gives 810 pixels; the cast drops any fraction.
        params.width = (int) (dm.widthPixels * 0.75);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The same shell as the other dialogs: the result layout is added into fl_rootview, and
        // its views are looked up on this child.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pay_result_pop, null);
        FrameLayout fl_rootview = (FrameLayout) mRootView.findViewById(R.id.fl_rootview);
        fl_rootview.addView(rootView);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        TextView tv_sure = (TextView) rootView.findViewById(R.id.tv_sure);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_sure.setText(button);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    // The value is always "sure"; the listener runs before dismiss, so it sees the
                    // notice still showing.
                    mlistener.onDialogClick("sure");
                }
                dismiss();
            }
        });
    }

    public interface OnDialogListener {
        void onDialogClick(String value);
    }

    /**
     * Without a listener, the button still closes the notice.
     */
    public void setOnDialogListener(OnDialogListener dialogListener) {
        mlistener = dialogListener;
    }
}
