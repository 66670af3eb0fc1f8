/*
 * A reply sheet that slides up with the keyboard open. onActivityCreated adds discuss_input_pop to
 * the shell, focuses the field and wires cancel and submit. Submit trims the text and refuses an
 * empty result with a toast, leaving the sheet open. Otherwise it passes the text and type to the
 * listener, hides the keyboard and closes.
 */
package com.cyvolix.newindex.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.cyvolix.R;
import com.cyvolix.newindex.until.InputMethodManagerUntil;
import com.cyvolix.until.ToastUtil;

/**
 * 回复输入框：提示“回复 @用户名”。提交时把非空内容和构造时传入的 type 交给 OnDialogListener，
 * 由调用方发送 ReplyComment（type 0 回复讨论本身，1 回复某条回复）。
 */
public class at_fa_discuss_diglog extends AbsDialogFragment {
    private OnDialogListener mlistener;
    private String userName;
    /**
     * Returned unchanged with the text; this class never reads it otherwise.
     */
    private int type;

    /**
     * Leaves userName null and type 0, which gives the hint "回复 @" with no name.
     */
    public at_fa_discuss_diglog() {
    }

    public at_fa_discuss_diglog(String userName, int type) {
        this.userName = userName;
        this.type = type;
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
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // The keyboard shows on open, and the window resizes so the field stays above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.discuss_input_pop, null);
        FrameLayout fl_rootview = (FrameLayout) mRootView.findViewById(R.id.fl_rootview);
        fl_rootview.addView(rootView);
        final EditText et_content = (EditText) rootView.findViewById(R.id.et_classdetail_content);
        et_content.setHint("回复 @" + (userName == null ? "" : userName));
        // Focus together with the always-visible input mode brings the keyboard up on this field.
        et_content.requestFocus();

        rootView.findViewById(R.id.tv_cyvolix_comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismiss so that it does not stay up over the
                // screen below.
                InputMethodManagerUntil.hide_keyboard_from(mContext, et_content);
                dismiss();
            }
        });
        rootView.findViewById(R.id.btn_cyvolix_submit_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces or newlines counts as empty, and "  hi " is
                // sent as "hi".
                String content = et_content.getText().toString().trim();
                if (content.length() == 0) {
                    ToastUtil.show("回复内容不能为空");
                    return;
                }
                // Without a listener the text is discarded, but the sheet still closes.
                if (mlistener != null) {
                    mlistener.onDialogClick(content, type);
                }
                InputMethodManagerUntil.hide_keyboard_from(mContext, et_content);
                dismiss();
            }
        });
    }

    /**
     * 提交回调：content 为输入内容（非空），type 为构造时传入的类型
     */
    public interface OnDialogListener {
        void onDialogClick(String content, int type);
    }

    /**
     * Call this before submit; the listener is the only place the reply text goes.
     */
    public void setOnDialogListener(OnDialogListener dialogListener) {
        mlistener = dialogListener;
    }
}
