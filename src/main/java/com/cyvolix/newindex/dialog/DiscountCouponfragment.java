/*
 * Shows a bottom-anchored dialog where the user picks a coupon for one purchase, identified by a
 * price and goods id passed in the fragment arguments. Once the activity is created, it binds its
 * views and asks CouponListMode for the coupons matching that price and goods, then fills the list
 * and the title. The choice reaches the registered OnDialogListener as a CouponCommonBean in one
 * of three ways: as a tapped list entry with a nonzero isValid, as a coupon returned by
 * ExchangeCouponMode for a typed code, or as a placeholder with id -1 and money 0.00 when the code
 * box is blank. Each successful choice then dismisses the dialog.
 */
package com.cyvolix.newindex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.adapter.CouponingDialogAdapter;
import com.cyvolix.newindex.bean.CouponCommonBean;
import com.cyvolix.newindex.bean.CouponResponBean;
import com.cyvolix.newindex.bean.ExchannelCouponResponBen;
import com.cyvolix.newindex.mode.CouponListMode;
import com.cyvolix.newindex.mode.ExchangeCouponMode;
import com.cyvolix.newindex.until.DensityUtil;
import com.cyvolix.newindex.until.InputMethodManagerUntil;
import com.cyvolix.newindex.until.RecycleviewParamUntil;
import com.cyvolix.until.ToastUtil;

import java.util.List;

import org.json.JSONObject;

public class DiscountCouponfragment extends AbsDialogFragment {
    /**
     * Receives the chosen coupon; it may stay null, in which case the dialog only closes or, for
     * list taps, does nothing.
     */
    private OnDialogListener mlistener;
    /**
     * Read back from the arguments in onActivityCreated and sent unchanged to both the list
     * request and the exchange request.
     */
    private Double price;
    private int goodsId;
    /**
     * Bound in onActivityCreated and written only by the list callback, so the views must be bound
     * before GetCouponList runs.
     */
    private TextView title;
    private RecyclerView rvRv;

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

        WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;       // 屏幕高（px）
        float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度dpi（120 / 160 / 240）
// 屏幕宽度算法：屏幕宽度（像素）/屏幕密度
        int screenWidth = (int)(width / density); // 屏幕宽（dp，如：320dp）
        int screenHight = (int)(height / density); // 屏幕高（dp，如：533dp）
        // The dialog height is a fixed 460 dp converted to pixels, while the width fills the
        // screen and gravity pins it to the bottom edge.
        int videoHight= DensityUtil.dip2px(mContext,460);
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width =WindowManager.LayoutParams.MATCH_PARENT;
        params.height = videoHight;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; such an
     * instance still needs arguments set before onActivityCreated.
     */
    public DiscountCouponfragment() {
    }
    public DiscountCouponfragment(Double price, int goodsId) {
        // Kept in the arguments, which the system hands back when it rebuilds the dialog.
        Bundle args = new Bundle();
        // putDouble takes a primitive, so a null price throws here when it is unboxed.
        args.putDouble("price", price);
        args.putInt("goodsId", goodsId);
        setArguments(args);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must not be null at this point, and a missing key yields 0.0 or 0 rather
        // than an error.
        price = getArguments().getDouble("price");
        goodsId = getArguments().getInt("goodsId");

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.discount_coupon_pop,null);
        // mRootView comes from the base class; the coupon layout is added into its fl_rootview
        // container.
        FrameLayout fl_rootview=(FrameLayout)mRootView.findViewById(R.id.fl_rootview);
        fl_rootview.addView(rootView);
        View iv_x=rootView.findViewById(R.id.iv_x);
        title=(TextView)rootView.findViewById(R.id.tv);
        final EditText tv_discount_code=(EditText)rootView.findViewById(R.id.tv_discount_code);
        final TextView tv_use_discount_code=(TextView)rootView.findViewById(R.id.tv_use_discount_code);
        rvRv=(RecyclerView)rootView.findViewById(R.id.discount_rv);
        iv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each touch re-enables focus and the cursor and opens the keyboard. Returning false lets
        // the EditText still process the touch itself, for example to place the cursor.
        tv_discount_code.setOnTouchListener(new View.OnTouchListener() {



            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv_discount_code.setFocusable(true);
                tv_discount_code.setFocusableInTouchMode(true);
                tv_discount_code.setCursorVisible(true);

                InputMethodManagerUntil.show_keyboard_from(getActivity(), tv_discount_code);

                return false;
            }
        });
        tv_discount_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, matching the trim used by the click
                // handler, so the label always agrees with what a click will do.
                if (s.toString().trim().length()>0){
                    tv_use_discount_code.setText("立即兑换");
                }else {
                    tv_use_discount_code.setText("不使用优惠券");
                }
            }
        });
        tv_use_discount_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank code means "no coupon": the listener gets id -1 with money 0.00, and the
                // dialog closes whether or not a listener is set.
                if (TextUtils.isEmpty(tv_discount_code.getText().toString().trim())){
                    CouponCommonBean couponCommonBean=new CouponCommonBean();
                    couponCommonBean.setId(-1);
                    couponCommonBean.setMoney(0.00);
                    if (mlistener!=null){
                        mlistener.onDialogClick(couponCommonBean);
                    }
                    dismiss();
                }else {
                    // The trimmed code is sent with the same price and goods id used for the list,
                    // so the server can judge the code against this purchase.
                    new ExchangeCouponMode(mContext).exchangeCoupon(tv_discount_code.getText().toString().trim(), price, goodsId, new XModel.XModelListener() {
                        @Override
                        public void onFinish(Object obj) {
                            // Only a String response is handled; any other result leaves the
                            // dialog open with no message.
                            if (obj!=null&&obj instanceof String){
                                String response=(String)obj;
                                try {
                                    JSONObject jb=new JSONObject(response);
                                    int status=jb.getInt("status");
                                    // A nonzero status shows the server's msg text and keeps the
                                    // dialog open so the user can correct the code.
                                    if (status!=0){
                                        String msg=jb.getString("msg");
                                        ToastUtil.show(msg);
                                    }else {
                                        Gson gson=new Gson();
                                        // The full response is parsed again with Gson into the
                                        // typed bean, then the coupon fields are copied into the
                                        // shared CouponCommonBean shape that list choices also
                                        // use.
                                        ExchannelCouponResponBen mExchannelCouponResponBen=gson.fromJson(response,ExchannelCouponResponBen.class);
                                        ExchannelCouponResponBen.DataBean.CouponBean coupon=mExchannelCouponResponBen.getData().getCoupon();
                                        CouponCommonBean mCouponCommonBean=new CouponCommonBean();
                                        mCouponCommonBean.setId(coupon.getId());
                                        mCouponCommonBean.setIsValid(coupon.getIsValid());
                                        mCouponCommonBean.setMinAmount(coupon.getMinAmount());
                                        mCouponCommonBean.setMoney(coupon.getMoney());
                                        mCouponCommonBean.setOutDate(coupon.getOutDate());
                                        mCouponCommonBean.setValidDateEnd(coupon.getValidDateEnd());
                                        mCouponCommonBean.setValidDateStart(coupon.getValidDateStart());
                                        if (mlistener!=null){
                                            mlistener.onDialogClick(mCouponCommonBean);
                                        }
                                        dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                }
            }
        });


        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                boolean isBack = false;
                // Only the back key is consumed, by returning true; it hides the keyboard first,
                // then dismisses. Other keys return false and pass on.
                if (keyCode == event.KEYCODE_BACK) {
                    isBack = true;
                    InputMethodManagerUntil.hintKeyBoard(getActivity());
                    dismiss();
                }
                return isBack;
            }
        });
        // Runs last so that title and rvRv are already bound when the response arrives.
        GetCouponList();
    }

    private void GetCouponList() {
        new CouponListMode(mContext).getCouponList(price, goodsId, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // The reply may arrive after the dialog is gone; getString and the views need an
                // attached fragment, so late replies are dropped.
                if (!isAdded()) {
                    return;
                }
                // Results of any other type are ignored silently, while a bean lacking data or a
                // list shows the "failed to get data" toast.
                if (obj!=null&&obj instanceof CouponResponBean){
                    CouponResponBean mCouponResponBean=(CouponResponBean)obj;
                    if (mCouponResponBean!=null&&mCouponResponBean.getData()!=null
                            &&mCouponResponBean.getData().getCouponList()!=null){

                        final List<CouponResponBean.DataBean.CouponListBean> couponList=mCouponResponBean.getData().getCouponList();
                        final CouponingDialogAdapter couponAdapter = new CouponingDialogAdapter(mContext,couponList);
                        RecycleviewParamUntil.setLLRecycleviewParam(mContext, rvRv);
                        rvRv.setAdapter(couponAdapter);
                        // The count is the list size passed as text into the coupon_num string,
                        // for example 3 coupons give "3".
                        title.setText("您有"+Html.fromHtml(getString(R.string.coupon_num,couponList.size()+"")+"张可用优惠券"));

                        couponAdapter.setOnItemClickListener(new CouponingDialogAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Without a listener a tap does nothing, not even the
                                // invalid-coupon toast.
                                if (mlistener!=null){
                                    // position indexes couponList, the same list handed to the
                                    // adapter, so each row maps to its own coupon.
                                    CouponResponBean.DataBean.CouponListBean couponListBean=couponList.get(position);
                                   // isValid 0 marks a coupon that does not apply to this goods
                                   // item; the user is told so and the dialog stays open.
                                   if (couponListBean.getIsValid()==0){
                                       ToastUtil.show("该优惠券对该商品不可用");
                                   }else {
                                       CouponCommonBean mCouponCommonBean=new CouponCommonBean();
                                       mCouponCommonBean.setId(couponListBean.getId());
                                       mCouponCommonBean.setIsValid(couponListBean.getIsValid());
                                       mCouponCommonBean.setMinAmount(couponListBean.getMinAmount());
                                       mCouponCommonBean.setMoney(couponListBean.getMoney());
                                       mCouponCommonBean.setOutDate(couponListBean.getOutDate());
                                       mCouponCommonBean.setValidDateEnd(couponListBean.getValidDateEnd());
                                       mCouponCommonBean.setValidDateStart(couponListBean.getValidDateStart());
                                       mlistener.onDialogClick(mCouponCommonBean);
                                       dismiss();
                                   }
                                }

                            }
                        });
                    }else {
                        ToastUtil.show("数据获取失败");
                    }
                }
            }
        });

    }


    /**
     * The argument is either a real coupon or the id -1, money 0.00 placeholder meaning no coupon.
     */
    public interface OnDialogListener {
        void onDialogClick(CouponCommonBean couponListBean);
    }
    /**
     * The listener is read only when a choice is made, so it can be set any time before the user
     * acts.
     */
    public void setOnDialogListener(OnDialogListener dialogListener) {
        mlistener = dialogListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
