/*
 * Redeems a coupon code for the current user and an order price with a form POST, and passes the
 * response body to the listener unchanged. exchangeCoupon builds the JSON parameter, and the
 * StringRequest subclass sends it as the field param. procesData is overridden to return the text
 * itself, so success delivers a String and errors deliver null. mRuning is cleared after either
 * callback.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.ExchangeCouponResquestBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges a coupon code; passes the raw response text on.
 */
public class ExchangeCouponMode extends XModel {

    public static final String TAG = "ExchangeCouponMode";

    public ExchangeCouponMode(Context context) {
        super(context);
    }

    /**
     * Exchanges a coupon code through coupon/ExchangeCoupon with the code, the user and the order
     * price. The request bean has no goods field, so goodsId is not sent. The listener gets the raw
     * response text (or null on a network error).
     */
    public void exchangeCoupon(String code, Double price, int goodsId, final XModelListener listener) {
        // If mRuning is set, the code is not sent and onFinish is not called.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        ExchangeCouponResquestBean bean = new ExchangeCouponResquestBean();
        bean.code = code;
        // uid is set without the zero check used in the other models, so a guest sends whatever
        // getLongValue returns when nothing is stored.
        bean.uid = SpUtil.getInstance().getLongValue("UserIDKey");
        bean.price = price;
        // Final because the anonymous subclass's getParams reads it when Volley builds the POST
        // body.
        final String strParam = gson.toJson(bean);
        String strUrl = HostConstants.ExchangeCoupon;
        Log.i(TAG, strUrl + " param=" + strParam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        // procesData returns the response text unchanged, so obj is a String here,
                        // not a bean; a listener that casts it to a bean class would fail.
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // Reset after the listener returns, so a throw inside onFinish leaves the
                        // flag unchanged.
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
        }) {
            // The JSON goes in the form body as the single field "param".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Volley form-encodes this map, so the body is param= followed by the URL-encoded
                // JSON.
                map.put("param", strParam);
                return map;
            }
        };
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    /**
     * Overrides the parsing step to return its input, skipping the inherited two-argument overload
     * that the other models call.
     */
    @Override
    public Object procesData(String data) {
        // The screen reads the body itself (status, msg, data) with org.json.
        return data;
    }
}
