/*
 * Fetches the user's address list with a Volley GET and returns the Gson-parsed
 * AddressInfoListBean to an XModelListener. The request bean carries the stored user id as text
 * and, when isDefault is true, an address object parsed from a JSON literal with isDefault set to
 * true. The bean is serialized, URL-encoded and appended as the param query argument of
 * HostConstants.GetAddressList. Both callbacks notify the listener and then clear mRuning; a
 * failed request or an unparseable body yields null.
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
import com.cyvolix.newindex.ModeBean.addressbean;
import com.cyvolix.newindex.ModeBean.innerbean;
import com.cyvolix.newindex.bean.AddressInfoListBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

public class AddressModel extends XModel {

    final String TAG = "CategoryModel";

    public AddressModel(Context context) {
        super(context);
    }

    /**
     * 获取地址列表
     * 默认地址 isDefault=true
     *
     * @param isDefault
     * @param listener
     */
    public void getAddressList(final Boolean isDefault, final XModelListener listener) {

        // Returns without calling the listener when mRuning is already set.
        if (mRuning) {
            return;
        }
        Gson g = new Gson();
        addressbean reqParam = new addressbean();
        // isDefault is unboxed here, so the Boolean passed in must not be null; when it is false
        // the address field stays unset.
        if (isDefault) {

            // Gson parses this single-quoted literal leniently into an innerbean built from the
            // key isDefault with the value true.
            String add = "{'isDefault':true}";
            reqParam.address = g.fromJson(add, innerbean.class);
        }
        if (SpUtil.getInstance().getLongValue("UserIDKey") !=0) {
            // The stored id is sent as text, so 42 becomes "42".
            reqParam.uid = SpUtil.getInstance().getLongValue("UserIDKey") + "";
        }

        String strParam = g.toJson(reqParam);

        // 地址列表
        String strUrl = HostConstants.GetAddressList + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // The listener is told first and the flag cleared after it returns.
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
                // All VolleyError subtypes reach this same null result; the branches above do not
                // change the outcome.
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
            // Any parse failure is caught and leaves obj null, so callers see the same null as on
            // a network error.
            obj = g.fromJson(jsonStr, AddressInfoListBean.class);
        } catch (Exception e) {
        }
        return obj;
    }
}
