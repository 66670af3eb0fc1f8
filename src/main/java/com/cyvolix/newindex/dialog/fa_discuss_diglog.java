/*
 * Bottom-anchored comment input built on the AbsDialogFragment hooks: the base supplies the
 * layout, style and window settings, and onActivityCreated then inflates the input row into the
 * base layout's fl_rootview frame and wires both buttons. The two callbacks live in separate
 * fields set through the overloaded setOnDialogListener, and they are read only when the user
 * acts, so they must be set before that. Submit hands trimmed, non-empty text to the submit
 * listener. The cancel button and onCancel hand the raw text to the save listener instead.
 */
package com.cyvolix.newindex.dialog;

import android.content.DialogInterface;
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
 * 发表讨论的输入框：底部弹出，带软键盘。提交时把非空内容交给 OnDialogListener（由调用方发送
 * AddComment 并刷新列表）；取消或点外部关闭时把已输入的内容交给 OnDialogSaveListener。
 */
public class fa_discuss_diglog extends AbsDialogFragment {
    /**
     * Submit callback; when null, a valid submit still hides the keyboard and closes the dialog.
     */
    private OnDialogListener mlistener;
    /**
     * Callback for closes without submit; may stay null because saveContent checks it.
     */
    private OnDialogSaveListener mSaveListener;
    /**
     * Set in onActivityCreated; saveContent checks it for null, so a cancel that happens before
     * then sends nothing.
     */
    private EditText et_content;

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
        // ALWAYS_VISIBLE opens the keyboard together with the dialog, and ADJUST_RESIZE shrinks
        // the window so the bottom-anchored input stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Full width, content height, pinned to the bottom edge; the changed params take effect
        // only through the setAttributes call below.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflated with a null parent and then added to fl_rootview, which mRootView from the base
        // class must contain; a missing frame gives a NullPointerException at addView.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.discuss_input_pop, null);
        FrameLayout fl_rootview = (FrameLayout) mRootView.findViewById(R.id.fl_rootview);
        fl_rootview.addView(rootView);
        et_content = (EditText) rootView.findViewById(R.id.et_classdetail_content);
        et_content.setHint("说点什么吧");
        // Focus, together with the ALWAYS_VISIBLE mode set above, makes typing go straight into
        // this field.
        et_content.requestFocus();

        rootView.findViewById(R.id.tv_cyvolix_comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is saved before the keyboard is hidden and the dialog dismissed.
                // Calling dismiss does not trigger onCancel, so this is the only save for the
                // button.
                saveContent();
                InputMethodManagerUntil.hide_keyboard_from(mContext, et_content);
                dismiss();
            }
        });
        rootView.findViewById(R.id.btn_cyvolix_submit_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty: "  hi " is sent as "hi",
                // while "   " shows the toast and leaves the dialog open.
                String content = et_content.getText().toString().trim();
                if (content.length() == 0) {
                    ToastUtil.show("评论内容不能为空");
                    return;
                }
                if (mlistener != null) {
                    // The submit path never calls saveContent, so the save listener does not hear
                    // about submitted text.
                    mlistener.onDialogClick(content);
                }
                InputMethodManagerUntil.hide_keyboard_from(mContext, et_content);
                dismiss();
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached on back press or a touch outside, since canCancel is true. The dismiss calls in
        // the click handlers do not come here, so the text is saved once per close.
        super.onCancel(dialog);
        saveContent();
    }

    private void saveContent() {
        if (mSaveListener != null && et_content != null) {
            // Sends the untrimmed text, which may be empty, unlike the submit callback.
            mSaveListener.onDialogClick(et_content.getText().toString());
        }
    }

    /**
     * 提交回调，参数为输入的内容（已去掉首尾空白，非空）
     */
    public interface OnDialogListener {
        void onDialogClick(String content);
    }

    /**
     * 未提交就关闭时的回调，参数为当时输入框里的内容
     */
    public interface OnDialogSaveListener {
        void onDialogClick(String content);
    }

    /**
     * Both overloads take a one-method interface with the same signature. Passing a lambda or a
     * bare null is therefore ambiguous and needs a cast to pick one.
     */
    public void setOnDialogListener(OnDialogListener dialogListener) {
        mlistener = dialogListener;
    }

    public void setOnDialogListener(OnDialogSaveListener dialogListener) {
        mSaveListener = dialogListener;
    }
}
