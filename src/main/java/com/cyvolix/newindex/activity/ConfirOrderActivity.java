/*
 * Drives a checkout screen for a single goods item passed in the launching Intent. initData shows
 * the item, then asks the server through PayinitMode for a default address, a suggested coupon and
 * the agreement text, and recalculates the payable price. The user may swap the coupon through
 * DiscountCouponfragment and pick another address through AddressManagerActivity, and must tick
 * the agreement before buying. Buying opens PayFragment, and the pay type it returns decides
 * whether the order is created and paid through WeChat (type "6") or Alipay (any other value).
 * mPayCallback ends the flow: it sets static result flags in AppConstants, opens an order detail
 * screen on failure, and closes this activity.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyvolix.R;
import com.cyvolix.app.MainApplication;
import com.cyvolix.login.UserLogin;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.ProtocolWebviewactivity;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.AddressInfoListBean;
import com.cyvolix.newindex.bean.BuyCommodityResponBean;
import com.cyvolix.newindex.bean.CouponCommonBean;
import com.cyvolix.newindex.bean.GoodsDetailCommonBean;
import com.cyvolix.newindex.bean.PayInitResponseBean;
import com.cyvolix.newindex.constant.AppConstants;
import com.cyvolix.newindex.dialog.DiscountCouponfragment;
import com.cyvolix.newindex.dialog.PayFragment;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.BuyCommodityMode;
import com.cyvolix.newindex.mode.PayinitMode;
import com.cyvolix.newindex.mode.setPayModeMode;
import com.cyvolix.newindex.pay.PayCallback;
import com.cyvolix.newindex.pay.ali.AliPayBuilder;
import com.cyvolix.newindex.pay.wx.WxPayBuilder;
import com.cyvolix.until.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ConfirOrderActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_content_title)
    TextView tv_content_title;
    @BindView(R.id.tv_couse_count)
    TextView tvCouseCount;
    @BindView(R.id.tv_couse_time)
    TextView tvCouseTime;
    @BindView(R.id.tv_validity_time)
    TextView tvValidityTime;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.cardview1)
    RelativeLayout cardview1;
    @BindView(R.id.cardview2)
    RelativeLayout cardview2;
    @BindView(R.id.cardview3)
    RelativeLayout cardview3;
    @BindView(R.id.cardview4)
    RelativeLayout cardview4;
    @BindView(R.id.cardview5)
    RelativeLayout cardview5;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.ll_quan)
    LinearLayout llQuan;
    @BindView(R.id.tv_quan)
    TextView tvQuan;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_protocol_desc)
    TextView tv_protocol_desc;

    /**
     * Whether the agreement box is ticked. It starts false, only the iv_agreement click flips it,
     * and tv_buy refuses to go on while it is false.
     */
    private Boolean isagreement = false;
    /**
     * Item being bought, read from the "goodbean" extra. When that extra is absent this stays
     * null, and initData, the coupon dialog and the pay step all do nothing.
     */
    private GoodsDetailCommonBean mGoodDetailBean;

    /**
     * Address picked in AddressManagerActivity. When set, it wins over the server-supplied address
     * both on screen and in the order request.
     */
    private AddressInfoListBean.DataBean.AddressListBean addressListBean = null;
    /**
     * Default address from the confirmOrder response. It is used for the order only when no
     * address was picked.
     */
    private PayInitResponseBean.DataBean.AddressBean address = null;
    /**
     * Coupon suggested by the server. It is used in the order only while clickcoupon is null.
     */
    private PayInitResponseBean.DataBean.CouponBean coupon = null;
    /**
     * Agreement content from the server response, handed to ProtocolWebviewactivity. It stays null
     * until that response has been parsed.
     */
    private String agreement;
    /**
     * Coupon chosen in DiscountCouponfragment. An id of -1 marks the no-coupon entry and sends a
     * null coupon to createOrder.
     */
    private CouponCommonBean clickcoupon =null;
    /**
     * Result of the last createOrder call. mPayCallback.onFailed reads its order id, which holds
     * because a payment builder is started only after this field is assigned.
     */
    private BuyCommodityResponBean mBuyCommodityResponBean= null;
    @Override
    public void bindLayout() {
        setContentView(R.layout.affirmin_dent);
    }

    @Override
    public void initView() {
        initTitle();
        // The text is built as HTML so that one TextView can mix grey and dark colours;
        // Html.fromHtml turns the font tags into styled spans.
        String aa="<font color='#999999' >*请点击《课程协议》完整阅读内容,</font>"+"<font color='#333333' >开启按钮即表示已阅读并同意</font><font color='#999999' >网络电子《课程协议》；"+"购买成功后本课程协议立即生效，您可在订单详情内查看。</font>";
        tv_protocol_desc.setText(Html.fromHtml(aa));
    }

    @Override
    public void setListener() {
        // Focus is granted on touch, and returning false lets the EditText's own touch handling,
        // such as cursor placement and the keyboard, still run.
        etRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etRemark.setFocusable(true);
                etRemark.setFocusableInTouchMode(true);
                return false;
            }
        });
    }
    private void initTitle() {
        // The static purchase-result flags are reset to -1 each time the screen is set up.
        // mPayCallback later sets buy_suecced to 1 or buy_fail to 0.
        AppConstants.buy_suecced = -1;
        AppConstants.buy_fail = -1;
        ((TextView) findViewById(R.id.tv_title)).setText("确认订单");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The item details are shown straight from the passed bean. The price is shown as
        // concatenated and is not formatted here.
        if (mGoodDetailBean !=null) {
            tv_content_title.setText(mGoodDetailBean.getName());
            tvCouseCount.setText("含" + mGoodDetailBean.getCourseNum() + "门课程");
            tvCouseTime.setText("共" + mGoodDetailBean.getLessonNum() + "课时");
            tvValidityTime.setText(mGoodDetailBean.getExpire() + "有效期");
            price.setText(mGoodDetailBean.getPrice()+"");
        }
        if (mGoodDetailBean!=null) {
            mProgressDialog.show();
            // Asks the server for checkout defaults using the item id and its full price. The
            // progress dialog stays up until onFinish runs.
            new PayinitMode(activityContext).confirmOrder(mGoodDetailBean.getId(), mGoodDetailBean.getPrice(), new XModel.XModelListener() {
                @Override
                public void onFinish(Object obj) {
                    mProgressDialog.dismiss();
                    // A non-null result that is not a String is treated as a network failure. Only
                    // a String body goes on to JSON parsing.
                    if (obj != null && !(obj instanceof String)) {
                        ToastUtil.show("网络连接失败,请重试");
                        return;
                    } else {
                        String response = (String) obj;
                        try {
                            JSONObject jb = new JSONObject(response);
                            int status = jb.getInt("status");
                            // A non-zero status shows the server's msg and closes the screen, so
                            // checkout cannot continue.
                            if (status != 0) {
                                String msg = jb.getString("msg");
                                ToastUtil.show(msg);
                                finish();
                            } else {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The whole response is mapped to PayInitResponseBean only when
                                // data.address is non-empty, so coupon and agreement also stay
                                // null when no address comes back. A missing address key makes
                                // getString throw, and the outer catch swallows it.
                                String address = data.getString("address");
                                if (!TextUtils.isEmpty(address)) {
                                    Gson gson = new Gson();
                                    PayInitResponseBean mPayInitResponseBean = gson.fromJson(response, PayInitResponseBean.class);
                                    ConfirOrderActivity.this.address = mPayInitResponseBean.getData().getAddress();
                                    ConfirOrderActivity.this.coupon = mPayInitResponseBean.getData().getCoupon();
                                    ConfirOrderActivity.this.agreement = mPayInitResponseBean.getData().getAgreement();
                                    if (ConfirOrderActivity.this.address != null) {
                                        tvName.setVisibility(View.VISIBLE);
                                        tvPhone.setVisibility(View.VISIBLE);
                                        tvCity.setVisibility(View.VISIBLE);
                                        tvDetailAddress.setVisibility(View.VISIBLE);
                                        //设置收货地址
                                        tvName.setText(ConfirOrderActivity.this.address.getUserName());
                                        tvPhone.setText(ConfirOrderActivity.this.address.getPhone());
                                        tvCity.setText(ConfirOrderActivity.this.address.getProvince() + " " + ConfirOrderActivity.this.address.getCity() + " "
                                                + ConfirOrderActivity.this.address.getDistrict());
                                        tvDetailAddress.setText(ConfirOrderActivity.this.address.getAddress());
                                    }
                                    // The payable price is the item price minus the coupon money,
                                    // formatted with two decimals and a US dot separator so that
                                    // tv_buy can parse it back with Double.parseDouble. For
                                    // example, a price of 99.9 and a coupon of 10 give "89.90".
                                    if (coupon != null) {
                                        tvQuan.setText(coupon.getMoney() + "元券");
                                        try {
                                            DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                            String formatCost = df.format((mGoodDetailBean.getPrice() - coupon.getMoney()));
                                            tvPrice.setText(formatCost);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // This runs after the request is started. Unless the callback has already set coupon, it
        // shows the undiscounted price, for example "99.9", and the callback overwrites tvPrice
        // once a coupon arrives. Either way tvPrice holds a plain number for the buy step.
        if (mGoodDetailBean!=null) {
            if (coupon != null) {
                DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String formatCost = df.format((mGoodDetailBean.getPrice() - coupon.getMoney()));
                tvPrice.setText(formatCost);
            } else {
                tvPrice.setText(mGoodDetailBean.getPrice()+"");
            }
        }



    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // Expects the launching Intent to carry a serializable GoodsDetailCommonBean under
        // "goodbean". A missing key leaves mGoodDetailBean null.
        mGoodDetailBean= (GoodsDetailCommonBean) extras.getSerializable("goodbean");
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

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick({R.id.tv_protocol, R.id.ll_quan, R.id.iv_agreement, R.id.ll_address, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                //课程协议
                Intent ii= new Intent(activityContext,ProtocolWebviewactivity.class);
                ii.putExtra("protocol",agreement);
                startActivity(ii);

                break;
            case R.id.ll_quan:
                //优惠券
                if (mGoodDetailBean ==null){
                    return;
                }
                // The dialog gets the full item price. The payable price below is always
                // recomputed from that full price rather than from the current tvPrice, so
                // switching coupons never stacks discounts.
                DiscountCouponfragment mDiscountCouponfragment = new DiscountCouponfragment(Double.valueOf(mGoodDetailBean.getPrice()),mGoodDetailBean.getId());
                mDiscountCouponfragment.show(getSupportFragmentManager(),"DiscountCouponfragment");
                mDiscountCouponfragment.setOnDialogListener(new DiscountCouponfragment.OnDialogListener() {
                    @Override
                    public void onDialogClick(CouponCommonBean coupon) {
                        // The pick is stored before the null check, so a null pick clears an
                        // earlier choice. In that case the order falls back to the server coupon,
                        // while tvPrice keeps its last value.
                        clickcoupon = coupon;
                        if (coupon!=null && mGoodDetailBean!=null) {
                            DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                            String formatCost = df.format((mGoodDetailBean.getPrice()  - coupon.getMoney()));
                            tvPrice.setText(formatCost);
                            // Id -1 marks the entry for not using a coupon, and its money still
                            // goes through the subtraction above.
                            if (coupon.getId()==-1){
                                tvQuan.setText("暂不使用优惠券");
                            }else {
                                tvQuan.setText(coupon.getMoney() + "元券");
                            }
                        }
                    }
                });
                break;
            case R.id.ll_address:
                // 地址
                    Intent i = new Intent(activityContext, AddressManagerActivity.class);
                    // Request code 10001 is the code onActivityResult matches when it reads the
                    // picked address.
                    startActivityForResult(i, 10001);
                break;
            case R.id.tv_buy:
                // 购买
                String name = tvName.getText().toString().trim();
                String phone = tvPhone.getText().toString().trim();
                String city = tvCity.getText().toString().trim();
                final String detailPhone = tvDetailAddress.getText().toString().trim();
                final String metRemark = etRemark.getText().toString().trim();
                // The address views stay empty until either the server response or
                // onActivityResult fills them, so this check blocks buying without a shown
                // address.
                if (TextUtils.isEmpty(name)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(city)||TextUtils.isEmpty(detailPhone)){
                    ToastUtil.show("请重新选择地址");
                    return;
                }

                if (!isagreement) {
                    ToastUtil.show("请同意课程协议");
                    return;
                }
                // The charge shown in PayFragment is parsed back from tvPrice. This relies on
                // initData and the coupon dialog always writing a plain dot-decimal number there.
                String priece = tvPrice.getText().toString().trim();
                double Dpriece=Double.parseDouble(priece);

                PayFragment mPayFragment = new PayFragment(Double.valueOf(Dpriece));
                mPayFragment.show(getSupportFragmentManager(),"PayFragment");
                mPayFragment.setOnDialogListener(new PayFragment.OnBuyDialogListener() {
                    @Override
                    public void onDialogClick(String paytype) {
String mpayType = paytype;
if (mGoodDetailBean==null){
    return;
}
                        // The order needs at least one address source; the view check earlier only
                        // covers what is displayed.
                        if(address!=null || addressListBean!=null){

                        }
                        else {
                            ToastUtil.show("地址选择失败,请重新选择");
                            return;
                        }
                        Integer mcoupon=null;
                        Integer maddress=null;
                        // A coupon picked by the user wins over the server suggestion. Picking the
                        // -1 entry sends null even when the server offered a coupon.
                        if (clickcoupon!=null){
                            if (clickcoupon.getId()==-1){
                                mcoupon=null;
                            }else {
                                mcoupon=clickcoupon.getId();
                            }
                        }else {
                            if (coupon!=null ){
                                mcoupon = coupon.getId();
                            }
                        }

                        // The picked address wins here, as the picked coupon does above. Its id is
                        // a String; if it is not numeric, maddress stays null and the order is
                        // still sent.
                        if (addressListBean!=null){
                            try {
                                maddress=Integer.parseInt(addressListBean.getAddressId());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }else {
                            if (address!=null){
                                try {
                                    maddress= address.getAddressId();
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Pay type "6" takes the WeChat branch. Any other value goes to the Alipay
                        // branch and must be numeric, because that branch passes it through
                        // Integer.parseInt.
                        if (mpayType.equalsIgnoreCase("6")){
                            // The order is created first, and the WeChat install check runs only
                            // in the callback. The server-side order therefore exists even when
                            // the app is not installed.
                            new BuyCommodityMode(activityContext).createOrder(mGoodDetailBean.getId(), mcoupon, maddress, mpayType, metRemark, new XModel.XModelListener() {
                                @Override
                                public void onFinish(Object obj) {
                                    if (obj!=null && (obj instanceof BuyCommodityResponBean)){
                                        if(!isAppExist("com.tencent.mm")){
                                            ToastUtil.show(R.string.coin_wx_not_install);
                                        }else {
                                            mBuyCommodityResponBean= (BuyCommodityResponBean) obj;
                                            if (mBuyCommodityResponBean.getStatus()==0 && mBuyCommodityResponBean!=null && mBuyCommodityResponBean.getData()!=null){
                                                WxPayBuilder builder = new WxPayBuilder(activityContext, "YOUR_WECHAT_APP_ID");
                                                // WeChat payment is keyed by the pay type and the
                                                // new order id as a String, and its outcome reaches
                                                // mPayCallback.
                                                builder.setCoinBean(mpayType, mBuyCommodityResponBean.getData().getOrderId() + "");
                                                builder.setPayCallback(mPayCallback);
                                                builder.pay();
                                            }
                                        }
                                    }
                                }
                            });
                        }else {
                            // This follows the WeChat branch, but it checks for the Alipay package
                            // and hands the numeric pay type and order id to AliPayBuilder.
                            new BuyCommodityMode(activityContext).createOrder(mGoodDetailBean.getId(), mcoupon, maddress, mpayType, metRemark, new XModel.XModelListener() {
                                @Override
                                public void onFinish(Object obj) {
                                    if (obj!=null && (obj instanceof BuyCommodityResponBean)){
                                        if(!isAppExist("com.eg.android.AlipayGphone")){
                                            ToastUtil.show(R.string.coin_ali_not_install);
                                        }else {
                                            mBuyCommodityResponBean= (BuyCommodityResponBean) obj;
                                            if (mBuyCommodityResponBean.getStatus()==0 && mBuyCommodityResponBean!=null && mBuyCommodityResponBean.getData()!=null){
                                                int ipayType = Integer.parseInt(mpayType);
                                                AliPayBuilder builder = new AliPayBuilder(ConfirOrderActivity.this, mBuyCommodityResponBean.getData().getOrderId(), ipayType);
                                                builder.setPayCallback(mPayCallback);
                                                builder.pay();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                });

                break;
            case R.id.iv_agreement:
                // 协议同意不同意切换
                if (isagreement) {
                    isagreement = false;
                    ivAgreement.setImageResource(R.drawable.nochoose_icon);
                } else {
                    isagreement = true;
                    ivAgreement.setImageResource(R.drawable.choose_icon);
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the address picker's request code that come with an Intent are used.
        // Backing out with no Intent leaves the current address in place.
        if (requestCode == 10001 && data!=null) {
            if (data!=null && data.getExtras()!=null){
                // The picked address replaces the server-supplied one on screen. Through
                // addressListBean it also takes precedence in the order request.
                addressListBean = (AddressInfoListBean.DataBean.AddressListBean) data.getExtras().getSerializable("address");
                if (addressListBean==null){
                    ToastUtil.show("地址选取失败,请重新选择");
                    return;
                }
                tvName.setVisibility(View.VISIBLE);
                tvPhone.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.VISIBLE);
                tvDetailAddress.setVisibility(View.VISIBLE);
                //设置收货地址
                tvName.setText(addressListBean.getUserName());
                tvPhone.setText(addressListBean.getPhone());
                tvCity.setText(addressListBean.getProvince() + " " + addressListBean.getCity() + " "
                        + addressListBean.getDistrict());
                tvDetailAddress.setText(addressListBean.getAddress());
            }
        }
    }



    private void wechat(String goodId, int payMode) {
        new setPayModeMode(activityContext).unifiedOrder(goodId, payMode, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (obj != null && !(obj instanceof BuyCommodityResponBean)) {

                }
            }
        });
    }
    /**
     * Both payment builders share this callback, and it receives the outcome from whichever
     * builder started the payment.
     */
    PayCallback mPayCallback=new PayCallback() {
        @Override
        public void onSuccess() {
            // On success, the logged-in user's state is reloaded through loginWithUserDefaults(1),
            // which is skipped when nobody is logged in. The purchase is then flagged and the
            // screen closes.
            UserLogin mUserLogin=LoginManager.getInstance().mUserLogin;
            if (mUserLogin!=null) {
                LoginManager.getInstance().mUserLogin.loginWithUserDefaults(1);
            }
            AppConstants.buy_suecced=1;
            finish();
        }
        @Override
        public void onFailed() {

            // On failure, the new order is shown in OrderContinueDetailActivity with its id, a
            // status extra of 100000 and the goods bean, and this screen closes.
            AppConstants.buy_fail=0;
            Intent i=new Intent(activityContext, OrderContinueDetailActivity.class);
            i.putExtra("orderId",mBuyCommodityResponBean.getData().getOrderId());
            i.putExtra("status",100000);
            i.putExtra("goods",mGoodDetailBean);
            startActivity(i);
            finish();
        }

    };
    /**
     * 判断第三方是否已经安装
     * <p>
     * 最好使用包名规则判断
     */
    public static boolean isAppExist(String appPackageName) {
        // Scans every installed package with flags 0 and compares names case-insensitively. An
        // empty or null name returns false without querying PackageManager.
        boolean bool = false;
        if (!TextUtils.isEmpty(appPackageName)) {
            PackageManager manager = MainApplication.getInstance().getPackageManager();
            List<PackageInfo> packages = manager.getInstalledPackages(0);
            for (PackageInfo packageInfo : packages) {
                if (appPackageName.equalsIgnoreCase(packageInfo.packageName)) {
                    bool = true;
                    break;
                }
            }
        }
        return bool;
    }
}
