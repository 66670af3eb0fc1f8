/*
 * Requests a payment order for an existing order id and delivers the parsed WxPayBeanRespon to a
 * listener. unifiedOrder builds a WxPayBean from the pay type, the order id and, when non-zero,
 * the stored user id as a string. It serializes the bean with Gson, URL-encodes it into the param
 * query value and queues a Volley GET to HostConstants.unifiedOrder. The success path parses
 * through procesData, every error yields null, and both clear the mRuning flag checked on entry.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;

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
import com.cyvolix.newindex.ModeBean.WxPayBean;
import com.cyvolix.newindex.bean.WxPayBeanRespon;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

public class WxPayModel extends XModel {

    public WxPayModel(Context context) {
        super(context);
    }


    public void unifiedOrder(String payType,String orderId,final XModelListener listener) {
        if (mRuning) return;
        Gson gson = new Gson();
        WxPayBean reqParam = new WxPayBean();
        if(SpUtil.getInstance().getLongValue("UserIDKey")!=0)
            reqParam.uid = SpUtil.getInstance().getLongValue("UserIDKey")+"";
        reqParam.orderId = orderId;
        reqParam.payType = payType;

        String strParam = gson.toJson(reqParam);

        String strUrl = HostConstants.unifiedOrder + "?param=" + UrlUtils.toURLEncoded(strParam);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Object obj = procesData(response);
                listener.onFinish(obj);
                mRuning = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The branches are empty, so each failure kind reaches the listener as null.
                if (error instanceof NetworkError) {
                } else if (error instanceof ClientError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                listener.onFinish(null);
                mRuning = false;
            }
        });
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }


    @Override
    public Object procesData(String str) {
        // A null body or JSON that Gson cannot map returns null, the same value an error delivers.
        if(str==null)
            return null;
        try {
            Gson gson = new Gson();
            WxPayBeanRespon response = gson.fromJson(str, WxPayBeanRespon.class);
            return response;
        } catch (Exception ex) {
            return null;
        }
    }
}
