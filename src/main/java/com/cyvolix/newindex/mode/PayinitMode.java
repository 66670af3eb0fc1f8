/*
 * Sends a GET to the confirm-order address carrying the goods id, the price and, when one is
 * stored, the user id as a single URL-encoded JSON query parameter, and returns the body through
 * XModelListener. Both Volley callbacks call the listener first and then clear mRuning, which
 * confirmOrder checks before it builds a request. The success path passes the body through
 * procesData, which here hands it back unchanged.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;
import android.util.Log;

import cn.zenbeno.android.common.util.UrlUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.PayInitResquestBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

/**
 * Loads the confirm-order data; passes the raw response text on.
 */
public class PayinitMode extends XModel {

    public static final String TAG = "PayinitMode";

    public PayinitMode(Context context) {
        super(context);
    }

    /**
     * Prepares the confirm-order page through order/ConfirmOrder: the default address, a
     * coupon and the agreement for the goods at this price. The listener gets the raw response
     * text (or null on a network error).
     */
    public void confirmOrder(int goodsId, double price, final XModelListener listener) {
        // While mRuning is true the call returns at once: no request is sent and the listener is
        // never called.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        PayInitResquestBean bean = new PayInitResquestBean();
        // A stored id of 0 means there is no user, and uid is then not assigned on the bean.
        if (SpUtil.getInstance().getLongValue("UserIDKey") != 0) {
            bean.uid = "" + SpUtil.getInstance().getLongValue("UserIDKey");
        }
        bean.goodsId = goodsId;
        bean.price = price;
        String strParam = gson.toJson(bean);
        // The whole bean goes into one param value, so the server receives it as a single query
        // value rather than as separate fields.
        String strUrl = HostConstants.ConfirmOrder + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        mRuning = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every kind of error ends the same way: the listener gets null.
                Log.i(TAG, "error: " + error);
                listener.onFinish(null);
                mRuning = false;
            }
        });
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String data) {
        // The screen reads the body itself (status, msg, data) with org.json.
        return data;
    }
}
