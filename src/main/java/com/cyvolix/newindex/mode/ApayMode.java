/*
 * Requests a unified order for an existing order through Volley and returns the server reply
 * parsed as AliResponBean. alipayUnifiedOrder fills ailipaybean with the order id, payment type
 * and stored user id. It serializes the bean with Gson and sends it URL-encoded in the param query
 * argument of a GET to HostConstants.alipayUnifiedOrder. The success and error callbacks both
 * notify the XModelListener and then clear mRuning; errors and unparseable bodies both produce
 * null.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;
import android.util.Log;

import cn.zenbeno.android.common.util.UrlUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.ailipaybean;
import com.cyvolix.newindex.bean.AliResponBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

public class ApayMode extends XModel {

    final String TAG = "CategoryModel";

    public ApayMode(Context context) {
        super(context);
    }

    /**
     * 统一下单
     *
     * @param listener
     */
    public void alipayUnifiedOrder(Long orderId, int payType, final XModelListener listener) {

        // A call made while mRuning is set returns at once without notifying the listener.
        if (mRuning) {
            return;
        }
        Gson g = new Gson();
        ailipaybean reqParam = new ailipaybean();
        reqParam.orderId = orderId;
        reqParam.payType = payType;
        // uid is set only when a non-zero id is stored, so with no stored id the field keeps its
        // default.
        if (SpUtil.getInstance().getLongValue("UserIDKey") !=0) {
            reqParam.uid = SpUtil.getInstance().getLongValue("UserIDKey");
        }

        String strParam = g.toJson(reqParam);


        // 统一下单
        String strUrl = HostConstants.alipayUnifiedOrder+ "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        // The listener is notified first and the flag cleared after, so a repeat
                        // call made from inside onFinish still returns early.
                        listener.onFinish(obj);
                        mRuning = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ClientError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                // All VolleyError subtypes end here with a null result; the empty branches above
                // do not change the outcome.
                listener.onFinish(null);
                mRuning = false;
            }
        });
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    /**
     * 解析返回的结果
     *
     * @param jsonStr
     * @return
     */
    @Override
    public Object procesData(String jsonStr) {
        Object obj = null;
        if (null == jsonStr) {
            return obj;
        }
        try {
            Gson g = new Gson();
            // Malformed JSON makes Gson throw; the exception is caught and null is returned.
            obj = g.fromJson(jsonStr, AliResponBean.class);
        } catch (Exception e) {
        }
        return obj;
    }
}
