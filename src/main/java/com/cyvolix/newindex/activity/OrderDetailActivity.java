/*
 * Shows one order's details for an order id and a status code passed in the launch extras.
 * initData requests the order through OrderDetailMode while a progress dialog is up. The callback
 * stores the returned order detail in a field, picks one of three fill methods by status (1
 * refund, 2 closed, 3 paid) and wires the agreement link. The fill methods copy goods, coupon,
 * payment, time, order and shipping values into the bound views, and they differ mainly in which
 * payment views they touch. The toolbar holds a back button and an icon that opens a web page and
 * logs an analytics event.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.ProtocolWebviewactivity;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.GoodsDetailCommonBean;
import com.cyvolix.newindex.bean.OrderDetailResponseBean;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.OrderDetailMode;
import com.cyvolix.until.TimeTools;
import com.cyvolix.until.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_cousetitle)
    TextView tvcousetitle;//商品title
    @BindView(R.id.tv_couse_count)
    TextView tvCouseCount;//几门课
    @BindView(R.id.tv_couse_time)
    TextView tvCouseTime;//课时
    @BindView(R.id.tv_validity_time)
    TextView tvValidityTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_remark)
    TextView etRemark;

    @BindView(R.id.tv_quan)
    TextView tvQuan;
    @BindView(R.id.ll_quan)
    LinearLayout llQuan;


    @BindView(R.id.ed_reale_money)
    TextView edRealeMoney;
    @BindView(R.id.ed_oreder_moder)
    TextView edOrederModer;
    @BindView(R.id.ed_pay_time)
    TextView edPayTime;

    @BindView(R.id.ed_oreder_status)
    TextView edOrederStatus;

    @BindView(R.id.ed_oreder_number)
    TextView edOrederNumber;

    @BindView(R.id.ed_oreder_time)
    TextView edOrederTime;

    @BindView(R.id.ed_recevice_pepple)
    TextView edRecevicePepple;

    @BindView(R.id.ed_phone)
    TextView edPhone;

    @BindView(R.id.ed_address)
    TextView edAddress;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.cardview6)
    RelativeLayout cardview6;

    @BindView(R.id.tv_logistics)
    TextView tvlogistics;

    @BindView(R.id.ll_addressmode)
    LinearLayout lladdressmode;

    /**
     * Created on the first getOrderDetail call and reused after that.
     */
    private OrderDetailMode orderDetailMode;
    private long orderId;
    /**
     * Chooses the fill method once the response arrives: 1, 2 and 3 each map to one method. Any
     * other value, including the 0 that a missing extra gives, fills no fields and only wires the
     * agreement link.
     */
    private int status;
    /**
     * Stays null until a response with status 0 arrives, which is why every fill method checks it
     * first.
     */
    private OrderDetailResponseBean.DataBean.OrderDetailBean orderDetail = null;
    @BindView(R.id.ll_ordermode)
    LinearLayout llordermode;
    @BindView(R.id.ll_paymode)
    LinearLayout llpaymode;
    private GoodsDetailCommonBean goods;

    @Override
    public void bindLayout() {
        setContentView(R.layout.my_order_detail_activity);
    }

    @Override
    public void initView() {
        initTitle();
    }

    private void initTitle() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView toolbar_right_icon = (ImageView) findViewById(R.id.toolbar_right_icon);

        tv_title.setText("订单详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens CommonWebActivity with type "1" and records a "Feedback" event through Umeng
        // analytics.
        toolbar_right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityContext, CommonWebActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                MobclickAgent.onEvent(activityContext, "Feedback");
            }
        });
    }

    @Override
    public void setListener() {
        // Setting a listener makes the card clickable, so taps on it are taken here and do
        // nothing.
        cardview6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getOrderDetail();
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // A missing key gives 0 for status and orderId and null for goods, following Bundle
        // defaults.
        status = extras.getInt("status");
        orderId = extras.getLong("orderId");
        goods = (GoodsDetailCommonBean) extras.getSerializable("goods");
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

    private void getOrderDetail() {
        // The dialog is shown before the request and dismissed first thing in the callback, so it
        // also closes when the result is null or of the wrong type.
        mProgressDialog.show();
        if (orderDetailMode == null) {
            orderDetailMode = new OrderDetailMode(activityContext);
        }
        orderDetailMode.getOrderDetail(orderId, new XModel.XModelListener() {
            @Override
            public void onFinish(Object object) {
                mProgressDialog.dismiss();
                // A null or unexpected result returns silently: no toast, and the agreement link
                // stays unwired.
                if (object == null || !(object instanceof OrderDetailResponseBean)) {
                    return;
                }
                final OrderDetailResponseBean mOrderDetailResponseBean = (OrderDetailResponseBean) object;
                // Status 0 means success; any other value shows the server's message as a toast
                // and leaves the views unfilled.
                if (mOrderDetailResponseBean.getStatus() == 0) {
                    // Stored in the field so the fill methods can read it without taking
                    // arguments.
                    orderDetail = mOrderDetailResponseBean.getData().getOrderDetail();
                    if (status == 1) {//退款
                        initRefunded();
                    } else if (status == 2) {//已关闭
                        initClosed();
                    } else if (status == 3) {//已付款
                        initPayed();
                    }
                    //协议
                    tvProtocol.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activityContext, ProtocolWebviewactivity.class);
                            // Sends the agreement from this response as the "protocol" extra,
                            // using the final local reference. The link only works after a
                            // successful load.
                            intent.putExtra("protocol", mOrderDetailResponseBean.getData().getAgreement());
                            startActivity(intent);
                        }
                    });
                } else {
                    ToastUtil.show(mOrderDetailResponseBean.getMsg());
                }
            }
        });
    }

    //退款中
    private void initRefunded() {
        // For example, a goods price of 99.0 becomes "￥" followed by 99.0 in a larger font inside
        // one font-colored span, the course count becomes "含" + count + "门", and the lesson count
        // gets "课时" appended.
        if (orderDetail != null) {
            tvcousetitle.setText(orderDetail.getGoods().getName());
            tvPrice.setText(Html.fromHtml("<font color= '#333333'>￥<big>" + orderDetail.getGoods().getPrice() + "</big></font> "));
            tvCouseCount.setText("含" + orderDetail.getGoods().getCourseNum() + "门");
            tvCouseTime.setText(orderDetail.getGoods().getLessonNum() + "课时");
            tvValidityTime.setText(orderDetail.getGoods().getExpire() + "有效期");
            etRemark.setText(orderDetail.getNote());//买家留言
            // With no coupon, tvQuan keeps its layout text. A money value of exactly 0.0 shows "--
            // --", and 5.0 shows "5.0元券".
            if (orderDetail.getCoupon() != null) {
                if (orderDetail.getCoupon().getMoney() == 0.0) {
                    tvQuan.setText("-- --");
                } else {
                    tvQuan.setText(orderDetail.getCoupon().getMoney() + "元券");
                }
            }

            edRealeMoney.setText("￥" + orderDetail.getMoneyPaid());//实际支付
            //支付方式
            if (orderDetail.getPayId() == 6) {
                // Pay id 6 is labelled as WeChat Pay and 2 as Alipay. Any other id leaves the
                // payment method text as laid out.
                edOrederModer.setText("微信支付");
            } else if (orderDetail.getPayId() == 2) {
                edOrederModer.setText("支付宝支付");
            }

            //付款时间
            String PayTime = orderDetail.getPayTime();
            // Pay time and add time go through the same TimeTools formatter before display.
            String mPayTime = TimeTools.parseTimeDian(PayTime);
            edPayTime.setText(mPayTime);

            edOrederStatus.setText(orderDetail.getStatusNote());//订单状态
            // Concatenating with "" hands setText text rather than a number, which setText would
            // read as a string resource id if it were an int.
            edOrederNumber.setText(orderDetail.getOrderNo() + "");//订单number
            //订单生成时间
            String addTime = orderDetail.getAddTime();
            String mAddTime = TimeTools.parseTimeDian(addTime);
            edOrederTime.setText(mAddTime);

            //收货信息
            if (orderDetail.getAddress() != null) {
                // Shipping views are only filled when the order has an address. Otherwise they
                // keep their layout text.
                edRecevicePepple.setText(orderDetail.getAddress().getUserName());//收货人
                edPhone.setText(orderDetail.getAddress().getPhone());//手机号
                // Province, city, district and street are joined with single spaces.
                edAddress.setText(orderDetail.getAddress().getProvince() + " " + orderDetail.getAddress().getCity() + " " + orderDetail.getAddress().getDistrict() + " " + orderDetail.getAddress().getAddress());
                // Shows the shipping name followed by the shipping id in 【】 brackets, for example
                // name【id】.
                tvlogistics.setText(orderDetail.getShippingName() + "【" + orderDetail.getShippingId() + "】");
            }

        }
    }

    //交易关闭
    private void initClosed() {
        // A closed order hides the payment group before any data check, and it never sets the paid
        // amount or payment method.
        llpaymode.setVisibility(View.GONE);
        if (orderDetail != null) {
            tvcousetitle.setText(orderDetail.getGoods().getName());
            tvPrice.setText(Html.fromHtml("<font color= '#333333'>￥<big>" + orderDetail.getGoods().getPrice() + "</big></font> "));
            tvCouseCount.setText("含" + orderDetail.getGoods().getCourseNum() + "门");
            tvCouseTime.setText(orderDetail.getGoods().getLessonNum() + "课时");
            tvValidityTime.setText(orderDetail.getGoods().getExpire() + "有效期");
            etRemark.setText(orderDetail.getNote());//买家留言
            if (orderDetail.getCoupon() != null) {
                if (orderDetail.getCoupon().getMoney() == 0.0) {
                    tvQuan.setText("-- --");
                } else {
                    tvQuan.setText(orderDetail.getCoupon().getMoney() + "元券");
                }
            }

            //付款时间
            String PayTime = orderDetail.getPayTime();
            String mPayTime = TimeTools.parseTimeDian(PayTime);
            edPayTime.setText(mPayTime);

            edOrederStatus.setText(orderDetail.getStatusNote());//订单状态
            edOrederNumber.setText(orderDetail.getOrderNo() + "");//订单number
            //订单生成时间
            String addTime = orderDetail.getAddTime();
            String mAddTime = TimeTools.parseTimeDian(addTime);
            edOrederTime.setText(mAddTime);

            //收货信息
            if (orderDetail.getAddress() != null) {
                edRecevicePepple.setText(orderDetail.getAddress().getUserName());//收货人
                edPhone.setText(orderDetail.getAddress().getPhone());//手机号
                edAddress.setText(orderDetail.getAddress().getProvince() + " " + orderDetail.getAddress().getCity() + " " + orderDetail.getAddress().getDistrict() + " " + orderDetail.getAddress().getAddress());
                tvlogistics.setText(orderDetail.getShippingName() + "【" + orderDetail.getShippingId() + "】");
            }

        }
    }

    /**
     * Fills the same fields as initRefunded, and also recolors the status text from a color
     * resource.
     */
    private void initPayed() {
        if (orderDetail != null) {
            tvcousetitle.setText(orderDetail.getGoods().getName());
            tvPrice.setText(Html.fromHtml("<font color= '#333333'>￥<big>" + orderDetail.getGoods().getPrice() + "</big></font> "));
            tvCouseCount.setText("含" + orderDetail.getGoods().getCourseNum() + "门");
            tvCouseTime.setText(orderDetail.getGoods().getLessonNum() + "课时");
            tvValidityTime.setText(orderDetail.getGoods().getExpire() + "有效期");
            etRemark.setText(orderDetail.getNote());//买家留言
            if (orderDetail.getCoupon() != null) {
                if (orderDetail.getCoupon().getMoney() == 0.0) {
                    tvQuan.setText("-- --");
                } else {
                    tvQuan.setText(orderDetail.getCoupon().getMoney() + "元券");
                }

            }
            edRealeMoney.setText("￥" + orderDetail.getMoneyPaid());//实际支付
            //支付方式
            if (orderDetail.getPayId() == 6) {
                edOrederModer.setText("微信支付");
            } else if (orderDetail.getPayId() == 2) {
                edOrederModer.setText("支付宝支付");
            }

            //付款时间
            String PayTime = orderDetail.getPayTime();
            String mPayTime = TimeTools.parseTimeDian(PayTime);
            edPayTime.setText(mPayTime);
            // Only this branch sets the status color, so refund and closed orders keep the
            // layout's color.
            edOrederStatus.setTextColor(getResources().getColor(R.color.global_fill_text_color));
            edOrederStatus.setText(orderDetail.getStatusNote());//订单状态
            edOrederNumber.setText(orderDetail.getOrderNo() + "");//订单number
            //订单生成时间
            String addTime = orderDetail.getAddTime();
            String maddTime = TimeTools.parseTimeDian(addTime);
            edOrederTime.setText(maddTime);

            //收货信息
            if (orderDetail.getAddress() != null) {
                edRecevicePepple.setText(orderDetail.getAddress().getUserName());//收货人
                edPhone.setText(orderDetail.getAddress().getPhone());//手机号
                edAddress.setText(orderDetail.getAddress().getProvince() + " " + orderDetail.getAddress().getCity() + " " + orderDetail.getAddress().getDistrict() + " " + orderDetail.getAddress().getAddress());
                tvlogistics.setText(orderDetail.getShippingName() + "【" + orderDetail.getShippingId() + "】");

            }
        }
    }

}
