/*
 * Shows a centred dialog three quarters of the screen wide, with content from couponing_pop placed
 * in the base layout's fl_rootview. The tv_kefu button opens CommonWebActivity with the extra type
 * "1", records a "Feedback" event through MobclickAgent, and closes the dialog. The tv_sure button
 * and the Back key only close it, and no result is ever reported back to the caller.
 */
package com.cyvolix.newindex.dialog;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.newindex.until.InputMethodManagerUntil;
import com.umeng.analytics.MobclickAgent;

public class DiscountDescFragment extends AbsDialogFragment {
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
        // The width is a fraction of the display width, e.g. a 720 px wide screen gives (int)(720
        // * 0.75) = 540 px, while the height follows the content.
        params.width = (int) (dm.widthPixels * 0.75);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflated without a parent and then added to the base layout's frame by hand, which needs
        // mRootView to exist already.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.couponing_pop,null);
        FrameLayout fl_rootview=(FrameLayout)mRootView.findViewById(R.id.fl_rootview);
        fl_rootview.addView(rootView);
        TextView tv_kefu=(TextView)rootView.findViewById(R.id.tv_kefu);
        TextView tv_sure=(TextView)rootView.findViewById(R.id.tv_sure);
        tv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        CommonWebActivity.class);
                   // The extra "type" is sent as the String "1", not as an int.
                   intent.putExtra("type","1");
                // Launching and logging happen before dismiss, while getActivity() still returns
                // the host activity for MobclickAgent.
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "Feedback");

                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  dismiss();
            }
        });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                boolean isBack = false;
                // Consumes every Back key event, hiding the soft keyboard before dismissing;
                // returning true stops the dialog's own Back handling, and other keys return
                // false.
                if (keyCode == event.KEYCODE_BACK) {
                     isBack = true;
                    InputMethodManagerUntil.hintKeyBoard(getActivity());
                    dismiss();
                }
                return isBack;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
