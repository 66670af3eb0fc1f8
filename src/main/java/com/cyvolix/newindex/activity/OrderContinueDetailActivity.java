/*
 * Shows one order fetched by id and lets the user cancel it, order the same goods again, or pay
 * for it. getBundleExtras reads the order id, status and goods from the extras Bundle, and
 * getOrderDetail, called from initData, needs that orderId already set. A successful detail
 * response fills the shared orderDetail field, and only for order status 0 does initUnpaid write
 * it into the views. The cancel, reorder and buy buttons each first require the isagreement flag,
 * which the agreement icon toggles. Buying re-checks the order on the server, opens PayFragment
 * with the amount read back from tvComfirmPrice, and passes the chosen pay type to one of two pay
 * builders, whose outcome arrives in mPayCallback.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.cyvolix.R;
import com.cyvolix.app.MainApplication;
import com.cyvolix.login.UserLogin;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.ProtocolWebviewactivity;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.bean.GoodsDetailCommonBean;
import com.cyvolix.newindex.bean.OrderDetailResponseBean;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.newindex.constant.AppConstants;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.dialog.PayFailFragment;
import com.cyvolix.newindex.dialog.PayFragment;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.CancleOrderMode;
import com.cyvolix.newindex.mode.CheckIsBuiedGoodsMode;
import com.cyvolix.newindex.mode.OrderDetailMode;
import com.cyvolix.newindex.pay.PayCallback;
import com.cyvolix.newindex.pay.ali.AliPayBuilder;
import com.cyvolix.newindex.pay.wx.WxPayBuilder;
import com.cyvolix.until.TimeTools;
import com.cyvolix.until.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 继续订单详情
 */
public class OrderContinueDetailActivity extends BaseActivity {
    @BindView(R.id.tv_couse_title)
    TextView tvcousetitle;// title
    @BindView(R.id.tv_couse_count)
    TextView tvCouseCount;//门数
    @BindView(R.id.tv_couse_time)
    TextView tvCouseTime;//课时
    @BindView(R.id.tv_validity_time)
    TextView tvValidityTime;// 有效期
    @BindView(R.id.tv_price)
    TextView tvPrice;//价格
    /**
     * Shows the order's note.
     */
    @BindView(R.id.et_remark)
    TextView etRemark;
    @BindView(R.id.tv_quan)
    TextView tvQuan;//优惠券
    @BindView(R.id.ll_quan)
    LinearLayout llQuan;
    /**
     * Shows the server's status text for the order.
     */
    @BindView(R.id.ed_oreder_status)
    TextView edOrederStatus;//订单状态
    @BindView(R.id.ed_oreder_number)
    TextView edOrederNumber;//订单编号
    @BindView(R.id.ed_oreder_time)
    TextView edOrederTime;//下单时间
    @BindView(R.id.ed_recevice_pepple)
    TextView edRecevicePepple;//联系人
    @BindView(R.id.ed_phone)
    TextView edPhone;//联系方式
    @BindView(R.id.ed_address)
    TextView edAddress;// 详细地址
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.tv_cancle_order)
    RoundTextView tvCancleOrder;
    @BindView(R.id.tv_again_order)
    RoundTextView tvAgainOrder;
    @BindView(R.id.tv_comfirm_price)
    TextView tvComfirmPrice;//实付价格
    @BindView(R.id.tv_buy)
    TextView tvBuy;//购买
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Starts true, so the actions are allowed until the user unchecks the agreement icon, and each
     * action button checks it before doing anything.
     */
    private Boolean isagreement = true;
    /**
     * Created on the first getOrderDetail call and reused on later calls.
     */
    private OrderDetailMode orderDetailMode;
    /**
     * Sent with the detail, cancel and both payment requests.
     */
    private long orderId;
    /**
     * Used only by the cancel request.
     */
    private int status;
    /**
     * Stays null until a detail response with status 0 arrives; while it is null, reorder and buy
     * do nothing.
     */
    private OrderDetailResponseBean.DataBean.OrderDetailBean orderDetail = null;
    private GoodsDetailCommonBean goods;

    @Override
    public void bindLayout() {
        setContentView(R.layout.my_order_continue_detail_activity);
    }

    @Override
    public void initView() {
        initTitle();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The back icon closes the screen; the right icon opens CommonWebActivity with type "1" and
     * logs a "Feedback" analytics event.
     */
    private void initTitle() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView toolbar_right_icon = (ImageView) findViewById(R.id.toolbar_right_icon);
        tv_title.setText("订单详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent5 = new Intent(activityContext, CommonWebActivity.class);
                intent5.putExtra("type", "1");
                startActivity(intent5);
                MobclickAgent.onEvent(activityContext, "Feedback");
            }
        });
    }

    @Override
    public void setListener() {
        // Each tap flips the flag and swaps the icon, so the image always matches the flag.
        ivAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isagreement) {
                    isagreement = false;
                    ivAgreement.setImageResource(R.drawable.nochoose_icon);
                } else {
                    isagreement = true;
                    ivAgreement.setImageResource(R.drawable.choose_icon);
                }

            }
        });
        tvCancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isagreement) {
                    ToastUtil.show("请同意协议");
                    return;
                }
                // Status 0 shows the message, closes the screen and posts noPayClose for other
                // screens to react; any other status only shows the server message. A null or
                // non-DefaultResponseBean result is ignored without feedback.
                new CancleOrderMode(activityContext).cancelOrder(orderId, status, new XModel.XModelListener() {
                    @Override
                    public void onFinish(Object obj) {
                        if (obj != null) {
                            if (obj instanceof DefaultResponseBean) {
                                DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
                                if (mDefaultResponseBean.getStatus() == 0) {
                                    ToastUtil.show(mDefaultResponseBean.getMsg());
                                    finish();
                                    EventBus.getDefault().post(new EventCenter<>(EventConstants.noPayClose));
                                } else {
                                    ToastUtil.show(mDefaultResponseBean.getMsg());
                                }
                            }

                        }
                    }
                });
            }
        });
        tvAgainOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isagreement) {
                    ToastUtil.show("请同意协议");
                    return;
                }
                if (orderDetail != null) {
                    // Builds a new goods bean from the order's goods. Id, name, price and course
                    // and lesson counts are copied, text fields are emptied, the teacher count is
                    // zeroed and pay is false. ConfirOrderActivity is then opened with it and this
                    // screen finishes.
                    GoodsDetailCommonBean mGoodsDetailBean = new GoodsDetailCommonBean();
                    mGoodsDetailBean.setCourseNum(orderDetail.getGoods().getCourseNum());
                    mGoodsDetailBean.setDescribe("");
                    mGoodsDetailBean.setId(orderDetail.getGoods().getId());
                    mGoodsDetailBean.setExpire("");
                    mGoodsDetailBean.setIntroduce("");
                    mGoodsDetailBean.setLessonNum(orderDetail.getGoods().getLessonNum());
                    mGoodsDetailBean.setPay(false);
                    mGoodsDetailBean.setPrice(orderDetail.getGoods().getPrice());
                    mGoodsDetailBean.setTeacherNum(0);
                    mGoodsDetailBean.setName(orderDetail.getGoods().getName());
                    Intent intent = new Intent(activityContext, ConfirOrderActivity.class);
                    intent.putExtra("goodbean", mGoodsDetailBean);
                    startActivity(intent);
                    finish();
                    return;
                }

            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isagreement) {
                    ToastUtil.show("请同意协议");
                    return;
                }
                if (orderDetail != null) {
                    // Checks the order id and goods id on the server before paying. Status 0 opens
                    // the payment dialog, 102 shows the message and closes the screen, and any
                    // other status only shows the message.
                    new CheckIsBuiedGoodsMode(activityContext).checkOrder(orderDetail.getOrderId(), orderDetail.getGoods().getId(), new XModel.XModelListener() {
                        @Override
                        public void onFinish(Object obj) {
                            if (obj != null) {
                                if (obj instanceof DefaultResponseBean) {
                                    DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
                                    if (mDefaultResponseBean.getStatus() == 0) {
                                        // The amount comes from the text initUnpaid wrote, so
                                        // "89.90" becomes 89.9. That formatter always uses a dot
                                        // separator, which Double.parseDouble needs.
                                        String yingfuPrice = tvComfirmPrice.getText().toString().trim();
                                        double v1 = Double.parseDouble(yingfuPrice);
                                        PayFragment mPayFragment = new PayFragment(Double.valueOf(v1));
                                        if (orderDetail.getGoods() != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("price", orderDetail.getGoods().getPrice() + "");
                                        }
                                        mPayFragment.show(getSupportFragmentManager(), "PayFragment");
                                        mPayFragment.setOnDialogListener(new PayFragment.OnBuyDialogListener() {
                                            @Override
                                            public void onDialogClick(String payType) {
                                                String mpayType = payType;
                                                // Pay type "6" takes the WxPayBuilder path with
                                                // orderId passed as a string; any other value goes
                                                // to AliPayBuilder. Each path first checks that its
                                                // app package is installed and shows a toast instead
                                                // when it is not.
                                                if (mpayType.equalsIgnoreCase("6")) {
                                                    if (!isAppExist("com.tencent.mm")) {
                                                        ToastUtil.show(R.string.coin_wx_not_install);
                                                    } else {
                                                        WxPayBuilder builder = new WxPayBuilder(activityContext, "YOUR_WX_APP_ID");
                                                        builder.setCoinBean(mpayType, orderId + "");
                                                        builder.setPayCallback(mPayCallback);
                                                        builder.pay();
                                                    }
                                                } else {
                                                    if (!isAppExist("com.eg.android.AlipayGphone")) {
                                                        ToastUtil.show(R.string.coin_ali_not_install);
                                                    } else {

                                                        // Every pay type other than "6" must be a numeric
                                                        // string, since it is parsed to an int here.
                                                        int impayType = Integer.parseInt(mpayType);
                                                        AliPayBuilder builder = new AliPayBuilder(OrderContinueDetailActivity.this, orderId, impayType);
                                                        builder.setPayCallback(mPayCallback);
                                                        builder.pay();
                                                    }

                                                }
                                            }
                                        });

                                    } else if (mDefaultResponseBean.getStatus() == 102) {
                                        ToastUtil.show(mDefaultResponseBean.getMsg());
                                        finish();
                                    } else {
                                        ToastUtil.show(mDefaultResponseBean.getMsg());
                                    }
                                }
                            }
                        }
                    });


                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each time this runs it starts a new detail request for the current orderId.
        getOrderDetail();

    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // Bundle.getInt and getLong return 0 for a missing key, so a missing orderId requests
        // order 0.
        status = extras.getInt("status");
        orderId = extras.getLong("orderId");
        goods = (GoodsDetailCommonBean) extras.getSerializable("goods");
    }

    /**
     * 支付回调
     */
    PayCallback mPayCallback = new PayCallback() {
        // When a user is logged in, login is refreshed with loginWithUserDefaults(1) before
        // noPayClose is posted and the screen closes.
        @Override
        public void onSuccess() {
            UserLogin mUserLogin = LoginManager.getInstance().mUserLogin;
            if (mUserLogin != null) {
                LoginManager.getInstance().mUserLogin.loginWithUserDefaults(1);
            }
            EventBus.getDefault().post(new EventCenter<>(EventConstants.noPayClose));
            ToastUtil.show("支付成功");
            finish();
        }

        // A failed payment only shows a toast and closes the screen; no event is posted.
        @Override
        public void onFailed() {
            ToastUtil.show("支付失败");
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Opens PayFailFragment on every resume while AppConstants.buy_fail is 0; its click
        // listener does nothing.
        if (AppConstants.buy_fail == 0) {
            PayFailFragment mPayFailFragment = new PayFailFragment();
            mPayFailFragment.show(getSupportFragmentManager(), "PayFailFragment");
            mPayFailFragment.setOnDialogListener(new PayFailFragment.OnDialogListener() {
                @Override
                public void onDialogClick(String person) {

                }
            });
        }
    }

    @Override
    public boolean useEventBus() {
        // This screen posts EventBus events but returns false here, and onEventComing below is
        // left empty.
        return false;
    }

    @Override
    public void onEventComing(EventCenter center) {

    }

    @Override
    public boolean setStatusColor() {
        return false;
    }

    private void getOrderDetail() {
        // The progress dialog is dismissed first in the callback, whatever the result.
        mProgressDialog.show();
        if (orderDetailMode == null) {
            orderDetailMode = new OrderDetailMode(activityContext);

        }
        orderDetailMode.getOrderDetail(orderId, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                mProgressDialog.dismiss();
                // A null or unexpected result leaves the screen as laid out, with no message.
                if (obj == null || !(obj instanceof OrderDetailResponseBean)) {
                    return;
                }
                final OrderDetailResponseBean mOrderDetailResponseBean = (OrderDetailResponseBean) obj;
                if (mOrderDetailResponseBean.getStatus() == 0) {
                    orderDetail = mOrderDetailResponseBean.getData().getOrderDetail();
                    // Only status 0 fills the views. For other statuses orderDetail is still set,
                    // so reorder and buy still respond.
                    if (orderDetail != null && orderDetail.getStatus() == 0) {//未支付
                        initUnpaid();
                    }
                    // The protocol link is wired only after a successful response and opens the
                    // agreement text taken from that response.
                    tvProtocol.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent ii = new Intent(activityContext, ProtocolWebviewactivity.class);
                            ii.putExtra("protocol", mOrderDetailResponseBean.getData().getAgreement());
                            startActivity(ii);
                        }
                    });


                } else {
                    ToastUtil.show(mOrderDetailResponseBean.getMsg());
                }


            }
        });
    }

    /**
     * Assumes getGoods() is non-null. Coupon and address are each optional, and their views keep
     * their layout text when either is absent.
     */
    private void initUnpaid() {
        if (orderDetail != null) {
            tvcousetitle.setText(orderDetail.getGoods().getName());
            tvPrice.setText(Html.fromHtml("<font color= '#333333'>￥<big>" + orderDetail.getGoods().getPrice() + "</big></font> "));
            tvCouseCount.setText(orderDetail.getGoods().getCourseNum() + "门");
            tvCouseTime.setText(orderDetail.getGoods().getLessonNum() + "课时");
            tvValidityTime.setText(orderDetail.getGoods().getExpire() + "有效期");
            etRemark.setText(orderDetail.getNote());
            if (orderDetail.getCoupon() != null) {
                // A zero-value coupon shows placeholder dashes instead of an amount.
                if (orderDetail.getCoupon().getMoney() == 0) {
                    tvQuan.setText("-- --");
                } else {
                    tvQuan.setText(orderDetail.getCoupon().getMoney() + "元券");
                }

            }

            // Always gives two decimals and no grouping, e.g. 99.9 - 10 gives "89.90" and 0.5
            // gives "0.50". The decimal separator is always a dot, whatever the device locale.
            DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // 没有优惠券时按原价计算
            double couponMoney = orderDetail.getCoupon() != null ? orderDetail.getCoupon().getMoney() : 0;
            // No lower bound is applied, so a coupon worth more than the price gives a negative
            // amount.
            String formatCost = df.format(orderDetail.getGoods().getPrice() - couponMoney);
            tvComfirmPrice.setText(formatCost);
            edOrederStatus.setText(orderDetail.getStatusNote());
            edOrederNumber.setText(orderDetail.getOrderNo() + "");
            String addTime = orderDetail.getAddTime();
            String s = TimeTools.parseTimeDian(addTime);
            edOrederTime.setText(s);
            if (orderDetail.getAddress() != null) {
                edRecevicePepple.setText(orderDetail.getAddress().getUserName());
                edPhone.setText(orderDetail.getAddress().getPhone());
                // Joins province, city, district and street with single spaces, in that order.
                edAddress.setText(orderDetail.getAddress().getProvince() + " " + orderDetail.getAddress().getCity() + " " + orderDetail.getAddress().getDistrict() + " " + orderDetail.getAddress().getAddress());

            }
        }
    }

    /**
     * 判断app是否存在
     */
    public static boolean isAppExist(String packageName) {
        // Returns false for a null or empty name without querying; otherwise it scans the
        // installed packages and compares names case-insensitively, stopping at the first match.
        boolean appExist = false;
        if (!TextUtils.isEmpty(packageName)) {
            final PackageManager packageManager = MainApplication.getInstance().getPackageManager();
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            for (PackageInfo tmpPackageInfo : packages) {
                if (packageName.equalsIgnoreCase(tmpPackageInfo.packageName)) {
                    appExist = true;
                    break;
                }
            }
        }
        return appExist;
    }
}
