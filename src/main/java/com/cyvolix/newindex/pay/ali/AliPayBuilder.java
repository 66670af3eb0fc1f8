/*
 * Gets an order string from the server through ApayMode for the order id and pay type, then passes
 * it to the Alipay SDK's PayTask on a new background thread. The SDK result map is posted to
 * PayHandler, which turns resultStatus "9000" into onSuccess and anything else into onFailed, then
 * drops the callback. setPayCallback must be called before pay for an outcome to be reported;
 * without it the result is only logged.
 */
package com.cyvolix.newindex.pay.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.bean.AliResponBean;
import com.cyvolix.newindex.mode.ApayMode;
import com.cyvolix.newindex.pay.PayCallback;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Map;

public class AliPayBuilder {

    private String mPartner;
    private String mSellerId;
    private String mPrivateKey;
    private Activity mActivity;
    private PayHandler mPayHandler;
    private String  mCoinName;
    private String mPayInfo;
    private int payType;
    private long orderId;
    public AliPayBuilder(Activity activity,long orderId,int payType) {
        mActivity = new WeakReference<>(activity).get();
        this.payType=payType;
        this.orderId=orderId;
    }

    public AliPayBuilder setPayCallback(PayCallback callback) {
        mPayHandler = new PayHandler(callback);

        return this;
    }

    public void pay() {

        // Only an AliResponBean result starts the payment; a null result or any other type ends
        // quietly, and no callback is called.
        new ApayMode(mActivity).alipayUnifiedOrder(orderId, payType, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (obj!=null&&obj instanceof AliResponBean){
                    AliResponBean mAliResponBean= (AliResponBean) obj;
                    String data = mAliResponBean.getData();

                    invokeAliPay(data);
                }
            }
        });
    }

    private String getOrderSign(String orderInfo) {
        String sign = SignUtils.sign(orderInfo, mPrivateKey);
        return sign;
    }

    /**
     * If UTF-8 encoding throws, the input is returned unchanged.
     */
    private String urlEncode(String sign) {
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (
                UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sign;
    }

    private void invokeAliPay(String toali) {
        final String tj=toali;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay flow, so it must stay off the main
                // thread; true asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(tj, true);
                Log.e("","支付宝返回结果----->"+result);
                // With no callback set, the result is logged and then dropped.
                if (mPayHandler != null) {
                    Message msg = Message.obtain();
                    msg.obj = result;
                    mPayHandler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs it, so
     * setPayCallback must run on a Looper thread, and handleMessage runs there.
     */
    private static class PayHandler extends Handler {

        private PayCallback mPayCallback;

        public PayHandler(PayCallback payCallback) {
            mPayCallback = new WeakReference<>(payCallback).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (mPayCallback != null) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                // "9000" is Alipay's status for a completed payment; every other status, cancel
                // included, is reported as a failure.
                if ("9000".equals(result.get("resultStatus"))) {
                    mPayCallback.onSuccess();
                } else {
                    mPayCallback.onFailed();
                }
            }

            // Once the callback is cleared, a later message on this handler reports nothing.
            mPayCallback = null;
        }
    }
}
