/*
 * Builds the pay-type sheet. AbsDialogFragment creates the empty shell, and onActivityCreated
 * inflates pay_type_pop into its fl_rootview, shows the price and wires the rows. Tapping a row
 * only changes payType and redraws the two ticks through showChoice. The buy button passes payType
 * to the listener and then closes the sheet, whether or not a listener is set.
 */
package com.cyvolix.newindex.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolix.R;

import java.text.DecimalFormat;

/**
 * Bottom sheet for choosing how to pay an order of the given amount. It only picks the pay type:
 * the listener receives "6" for WeChat or "2" for Alipay and runs the order and payment itself.
 */
public class PayFragment extends AbsDialogFragment {
    public static final String PAY_TYPE_WX = "6";
    public static final String PAY_TYPE_ALI = "2";

    private OnBuyDialogListener mlistener;
    /**
     * Null when the sheet is built with the no-arg constructor; the price line then keeps whatever
     * the layout has.
     */
    private Double price;
    /**
     * WeChat is chosen when the sheet opens.
     */
    private String payType = PAY_TYPE_WX;
    private ImageView iv_wechat_choose;
    private ImageView iv_alipay_choose;

    public PayFragment() {
    }

    public PayFragment(Double price) {
        this.price = price;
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
        // Slides up from the bottom, full width and as tall as its content.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The shell holds only fl_rootview; the sheet's own views live in this child and are
        // looked up on it, not on mRootView.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pay_type_pop, null);
        FrameLayout fl_rootview = (FrameLayout) mRootView.findViewById(R.id.fl_rootview);
        fl_rootview.addView(rootView);

        TextView tv_price = (TextView) rootView.findViewById(R.id.tv_price);
        iv_wechat_choose = (ImageView) rootView.findViewById(R.id.iv_wechat_choose);
        iv_alipay_choose = (ImageView) rootView.findViewById(R.id.iv_alipay_choose);
        if (price != null) {
            // The pattern always shows two decimals and at least one integer digit: 12.5 gives
            // ¥12.50, 3 gives ¥3.00 and 0.5 gives ¥0.50.
            tv_price.setText("¥" + new DecimalFormat("######0.00").format(price));
        }
        // Must follow the two findViewById calls, since showChoice writes to both image views.
        showChoice();

        rootView.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.ll_wechat_cell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PAY_TYPE_WX;
                showChoice();
            }
        });
        rootView.findViewById(R.id.ll_alipay_cell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PAY_TYPE_ALI;
                showChoice();
            }
        });
        rootView.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    // Receives "6" unless the Alipay row was tapped last; with no listener the
                    // choice is dropped and the sheet still closes.
                    mlistener.onDialogClick(payType);
                }
                dismiss();
            }
        });
    }

    private void showChoice() {
        // Any value other than "6" ticks Alipay, so the two icons always show opposite states.
        boolean wx = PAY_TYPE_WX.equals(payType);
        iv_wechat_choose.setImageResource(wx ? R.drawable.choose_icon : R.drawable.nochoose_icon);
        iv_alipay_choose.setImageResource(wx ? R.drawable.nochoose_icon : R.drawable.choose_icon);
    }

    /**
     * 选择支付方式后的回调，参数为支付类型："6" 微信，"2" 支付宝
     */
    public interface OnBuyDialogListener {
        void onDialogClick(String payType);
    }

    /**
     * Set this before the buy tap, or the chosen pay type is not delivered.
     */
    public void setOnDialogListener(OnBuyDialogListener dialogListener) {
        mlistener = dialogListener;
    }
}
