/*
 * Shows the user's coupons. On start it shows a progress dialog and asks CouponListMode for the
 * list with the arguments -1.0 and -1. A status-0 response either fills the RecyclerView or, when
 * there are no coupons, shows the empty-state layout rl. Tapping a coupon opens a
 * DiscountDescFragment dialog, and the back icon finishes the screen.
 */
package com.cyvolix.newindex.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.adapter.CouponingDialogAdapter2;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.CouponResponBean;
import com.cyvolix.newindex.dialog.DiscountDescFragment;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.CouponListMode;
import com.cyvolix.newindex.until.RecycleviewParamUntil;

import java.util.List;

public class CouponingActivity extends BaseActivity {
    @BindView(R.id.rv_rv)
    RecyclerView rvRv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private View tv_kefu;
    private View tv_sure;
    @Override
    public void bindLayout() {
        setContentView(R.layout.couponing_activity);
    }

    @Override
    public void initView() {
        initTitle();
    }

    private void initTitle() {
        ((TextView)findViewById(R.id.tv_title)).setText("我的优惠券");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GetCouponList();
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public boolean setStatusColor() {
        return false;
    }
    /**
     * The progress dialog is dismissed first thing in the callback whatever the result. A non-bean
     * result or a nonzero status changes neither view and shows no message.
     */
    private void GetCouponList() {
        mProgressDialog.show();
        new CouponListMode(activityContext).getCouponList(-1.0, -1, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                mProgressDialog.dismiss();
                if (obj != null && obj instanceof CouponResponBean) {
                    CouponResponBean mCouponResponBean = (CouponResponBean) obj;
                    if (mCouponResponBean.getStatus() == 0) {
                        List<CouponResponBean.DataBean.CouponListBean> couponList = mCouponResponBean.getData().getCouponList();
                        // A null list and an empty list are treated alike, as "no coupons".
                        if (null != couponList && couponList.size() > 0) {
                            rl.setVisibility(View.GONE);
                            rvRv.setVisibility(View.VISIBLE);
                            // The layout manager is set up only on this branch, when there is at
                            // least one coupon to show.
                            RecycleviewParamUntil.setLLRecycleviewParam(CouponingActivity.this, rvRv);
                            CouponingDialogAdapter2 couponAdapter = new CouponingDialogAdapter2(CouponingActivity.this, couponList);
                            rvRv.setAdapter(couponAdapter);
                            couponAdapter.setOnItemClickListener(new CouponingDialogAdapter2.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The dialog is built without arguments, so every row opens
                                    // the same content regardless of position.
                                    DiscountDescFragment mDiscountDescFragment = new DiscountDescFragment();
                                    mDiscountDescFragment.show(getSupportFragmentManager(), "mDiscountDescFragment");
                                }
                            });
                        } else {//显示暂无优惠券
                            rl.setVisibility(View.VISIBLE);
                            rvRv.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
}
