/*
 * Sets the payment mode of an order by sending the order id, a numeric pay type and the stored
 * user id. It uses the same HostConstants.unifiedOrder endpoint that WxPayModel calls and parses
 * the reply into WxPayBeanRespon. The request bean is Gson-serialized and URL-encoded into one
 * param query value of a Volley GET. The success callback logs and parses the body, the error
 * callback passes null, and each clears the mRuning flag that guards entry.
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
import com.cyvolix.newindex.ModeBean.SetPayModeResquestBean;
import com.cyvolix.newindex.bean.WxPayBeanRespon;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

public class setPayModeMode extends XModel {
    final String TAG = "CategoryModel";
    public setPayModeMode(Context context) {
        super(context);
    }

    public void unifiedOrder(String OrderID,int paymode,final XModelListener listener) {
        // While mRuning is set the call returns silently and the listener never hears of it.
        if (mRuning) return;
        Gson gson = new Gson();
        SetPayModeResquestBean reqParam = new SetPayModeResquestBean();
        reqParam.orderId = OrderID;
        reqParam.payType = paymode;
        if(SpUtil.getInstance().getLongValue("UserIDKey")!=0)
            reqParam.uid = SpUtil.getInstance().getLongValue("UserIDKey")+"";
        String strParam = gson.toJson(reqParam);

        String strUrl = HostConstants.unifiedOrder + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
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
                // No branch does anything, so every error kind falls through to the null result
                // below.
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
        // Parse failures are swallowed and reported as null, so they cannot be told apart from a
        // request error.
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
