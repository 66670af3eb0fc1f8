/*
 * Deletes one saved address by posting its id and the stored user id to the DelAddress endpoint.
 * The result is reported to an XModelListener as a DefaultBean or null. delAddress nests the id in
 * an InnerDelAddressBean inside a DelAddressBean, so the JSON carries an address object rather
 * than a flat addressId. The JSON is sent as the form field param. The Volley callbacks parse the
 * reply, call l.onFinish and clear mRuning. A call while mRuning is set is ignored.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;
import android.util.Log;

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
import com.cyvolix.newindex.ModeBean.DefaultBean;
import com.cyvolix.newindex.ModeBean.DelAddressBean;
import com.cyvolix.newindex.ModeBean.InnerDelAddressBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class DelAddressModel extends XModel {
    final String TAG = "CategoryModel";

    public DelAddressModel(Context context) {
        super(context);
    }

    /**
     * addressId is a String here and is copied unchanged into the nested bean. No number parsing
     * happens.
     */
    public void delAddress(String addressId, final XModelListener l) {
        if (mRuning) {
            return;
        }
        Gson g = new Gson();
        DelAddressBean reqParam = new DelAddressBean();

        InnerDelAddressBean mIndelAddressBean = new InnerDelAddressBean();

        mIndelAddressBean.addressId = addressId;

        // The JSON shape comes from this nesting. The address id appears under address, beside uid
        // at the top level.
        reqParam.address = mIndelAddressBean;

        if (SpUtil.getInstance().getLongValue("UserIDKey") != 0) {
            // uid is sent as text. A stored 7 becomes "7", and a stored 0 leaves uid unset.
            reqParam.uid = "" + (SpUtil.getInstance().getLongValue("UserIDKey"));
        }
        final String strParam = g.toJson(reqParam);
        String strUrl = HostConstants.DelAddress;
        // Only the bare endpoint is logged, because for this POST the parameters go in the body,
        // not the URL.
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        l.onFinish(obj);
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
                // All error types end with null for the listener and a cleared mRuning.
                l.onFinish(null);
                mRuning = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("param", strParam);
                return map;
            }
        };
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);

    }

    @Override
    public Object procesData(String data) {
        // Returns null for a null body or when Gson cannot parse it. Otherwise it returns the
        // DefaultBean.
        DefaultBean ret;
        if (data == null) {
            ret = null;
        } else {
            ret = null;
            try {
                Gson gson = new Gson();
                ret = gson.fromJson(data, DefaultBean.class);
            }catch (Exception e){
                ret=null;
            }

        }
        return ret;
    }
}
