/*
 * Shows a centred dialog after a download fails, offering to delete the file or download it again.
 * The overrides give AbsDialogFragment the layout, style, non-cancelable flag and window sizing.
 * onActivityCreated adds the buttons, and each button forwards a fixed string to the listener
 * registered for it.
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

public class FileDownFailDialogFragment extends AbsDialogFragment {

    private OnDialogDeLListener mlistener;
    private OnDialogReLoadListener mOnDialogReLoadListener;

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
     * Width is 75% of the screen width, e.g. 1080 pixels becomes 810, and the height wraps the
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

    /**
     * Adds the failure layout into the fl_rootview frame of mRootView. The buttons do not dismiss
     * the dialog themselves; the registered listener must do it, and a click with no listener
     * registered does nothing.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.file_downfail_pop, null);
        FrameLayout fl_rootview = (FrameLayout) mRootView.findViewById(R.id.fl_rootview);
        fl_rootview.addView(rootView);

        TextView tv_delete = (TextView) rootView.findViewById(R.id.tv_delete);
        TextView tv_redownload = (TextView) rootView.findViewById(R.id.tv_redownload);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    mlistener.onDialogClick("del");
                }
            }
        });
        tv_redownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogReLoadListener != null) {
                    mOnDialogReLoadListener.onDialogClick("reload");
                }
            }
        });

        // Back still closes the dialog even though canCancel returns false. The keyboard is hidden
        // first, and returning true consumes the key so default handling does not also run; other
        // keys pass through.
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
     * 删除按钮的点击回调
     */
    public interface OnDialogDeLListener {
        void onDialogClick(String value);
    }

    /**
     * The two overloads are resolved by argument type, and each one holds a single listener, so a
     * later call replaces the earlier one.
     */
    public void setOnDialogListener(OnDialogDeLListener dialogListener) {
        mlistener = dialogListener;
    }

    public interface OnDialogReLoadListener {
        void onDialogClick(String value);
    }

    public void setOnDialogListener(OnDialogReLoadListener dialogListener) {
        mOnDialogReLoadListener = dialogListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
