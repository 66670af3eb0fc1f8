/*
 * Starts a WeChat Pay payment. The constructor sets the app id on WxApiWrapper and registers the
 * instance on the default EventBus. pay() asks WxPayModel for a unified order, builds a PayReq
 * from the returned map and sends it through the IWXAPI. The outcome arrives later as a BaseResp
 * event that onPayResponse reports through PayCallback before unregistering. setCoinBean and
 * setPayCallback must be called before pay, and each instance handles one payment.
 */
package com.cyvolix.newindex.pay.wx;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.bean.WxPayBeanRespon;
import com.cyvolix.newindex.mode.WxPayModel;
import com.cyvolix.newindex.pay.PayCallback;
import com.cyvolix.until.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WxPayBuilder {

    private Context mContext;
    private PayCallback mPayCallback;
    private String payType;
    private String orderId;
    private String mAppId;

    public WxPayBuilder(Context context, String appId) {
        mContext = context;
        mAppId=appId;
        WxApiWrapper.getInstance().setAppID(mAppId);
        // Subscribed once for each instance. Unregistered in onPayResponse or when pay() fails early.
        EventBus.getDefault().register(this);
    }
    public WxPayBuilder setCoinBean(String payType, String orderId) {

        this.orderId=orderId;
        this.payType=payType;

        return this;
    }

    public WxPayBuilder setPayCallback(PayCallback callback) {
        mPayCallback = new WeakReference<>(callback).get();
        return this;
    }

    public void pay() {
        // payType and orderId are sent exactly as setCoinBean left them, so both are null if it
        // was never called.
        new WxPayModel(mContext).unifiedOrder(payType, orderId, new XModel.XModelListener() {

            @Override
            public void onFinish(Object obj) {

                // A null result or a non-WxPayBeanRespon result leaves the instance registered and
                // reports nothing.
                if (obj!=null&&obj instanceof WxPayBeanRespon){
                    WxPayBeanRespon mWxPayBean= (WxPayBeanRespon) obj;
                    // Missing data is the only early exit that calls onFailed; the server's msg is
                    // shown as the toast.
                    if ( mWxPayBean.getData()==null){
                        ToastUtil.show(mWxPayBean.getMsg());
                        EventBus.getDefault().unregister(WxPayBuilder.this);
                        if (null != mPayCallback) {
                            mPayCallback.onFailed();
                        }
                    }else {
                        WxPayBeanRespon.DataBean.MapBean map=mWxPayBean.getData().getMap();

                        // All six signed fields must be non-empty. If any is empty, the request is
                        // not sent, a fixed toast is shown and the instance unregisters.
                        if (!TextUtils.isEmpty(map.getAppid())&&!TextUtils.isEmpty(map.getMch_id())
                                &&!TextUtils.isEmpty(map.getPrepay_id())&&!TextUtils.isEmpty(map.getNonce_str())
                                &&!TextUtils.isEmpty(map.getTimestamp())&&!TextUtils.isEmpty(map.getSign())){
                            PayReq req = new PayReq();
                            req.appId = map.getAppid();
                            req.partnerId = map.getMch_id();
                            req.prepayId = map.getPrepay_id();
                            // "Sign=WXPay" is the fixed package value the WeChat app-payment API
                            // expects.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = map.getNonce_str();
                            req.timeStamp = map.getTimestamp();
                            req.sign = map.getSign();


                            IWXAPI wxApi = WxApiWrapper.getInstance().getWxApi();
                            // A missing IWXAPI, like a rejected sendReq below, ends the attempt
                            // with a toast and unregistering, without calling the callback.
                            if (wxApi == null) {
                                ToastUtil.show(R.string.coin_charge_failed);
                                EventBus.getDefault().unregister(WxPayBuilder.this);
                            } else {
                                // sendReq only reports whether the request reached WeChat; the
                                // payment result comes later through onPayResponse.
                                boolean result = wxApi.sendReq(req);
                                if (!result) {
                                    ToastUtil.show(R.string.coin_charge_failed);
                                    EventBus.getDefault().unregister(WxPayBuilder.this);
                                }
                            }
                        }else {
                            ToastUtil.show("微信支付未接入");
                            EventBus.getDefault().unregister(WxPayBuilder.this);
                        }
                    }
                }
            }
        });
    }


    /**
     * MAIN mode delivers the event on the Android main thread, whatever thread posted it. Any
     * BaseResp posted on the default bus reaches every registered builder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResponse(BaseResp resp) {
        Log.e("", "resp---微信支付回调---->" + resp.errCode);
        if (null != mPayCallback) {
            // errCode 0 means success; any other code, user cancel included, goes to onFailed.
            if (resp.errCode == 0) {
                mPayCallback.onSuccess();
            } else {
                mPayCallback.onFailed();
            }
        }

        // Clearing the fields and unregistering leaves the instance unable to report a second
        // payment.
        mContext = null;
        mPayCallback = null;
        EventBus.getDefault().unregister(this);
    }

}
