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
import com.cyvolix.newindex.constant.AppConstants;

/**
 * Payment-failed notice shown once by the order screen after a failed first payment. The button
 * tells the listener, then closes the notice.
 */
public class PayFailFragment extends AbsDialogFragment {
    private OnDialogListener mlistener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The failure has been reported; a later resume of the order screen (for example after
        // paying again) must not show it again.
        AppConstants.buy_fail = -1;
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
        params.width = (int) (dm.widthPixels * 0.75);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pay_result_pop, null);
        FrameLayout fl_rootview = (FrameLayout) mRootView.findViewById(R.id.fl_rootview);
        fl_rootview.addView(rootView);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        TextView tv_sure = (TextView) rootView.findViewById(R.id.tv_sure);
        tv_title.setText("支付失败");
        tv_content.setText("订单尚未支付，可在本页继续支付");
        tv_sure.setText("知道了");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    mlistener.onDialogClick("sure");
                }
                dismiss();
            }
        });
    }

    public interface OnDialogListener {
        void onDialogClick(String value);
    }

    public void setOnDialogListener(OnDialogListener dialogListener) {
        mlistener = dialogListener;
    }
}
