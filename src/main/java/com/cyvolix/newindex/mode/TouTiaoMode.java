/*
 * Fetches one information item by id over Volley and hands the parsed TouTiaoDetailResponseBean to
 * a caller's listener. getInformationInfo puts the id, and the stored user id when non-zero, into
 * a request bean. It serializes the bean to JSON, URL-encodes it as the single param query value
 * and queues a GET. The success callback runs procesData and passes its result on, while every
 * error passes null. Both callbacks clear the shared mRuning flag that the method checks on entry.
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
import com.cyvolix.newindex.ModeBean.ToutiaoDetailResquestBean;
import com.cyvolix.newindex.bean.TouTiaoDetailResponseBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

public class TouTiaoMode extends XModel {
    final String TAG = "CategoryModel";
    public TouTiaoMode(Context context) {
        super(context);
    }

    public void getInformationInfo(int id,final XModelListener listener) {
        // A call made while mRuning is set is dropped without any callback, so the listener is
        // never invoked for it.
        if (mRuning) return;
        Gson gson = new Gson();
        ToutiaoDetailResquestBean reqParam = new ToutiaoDetailResquestBean();
        reqParam.id = id;
        // uid is assigned only for a non-zero stored user id; with 0 the bean's uid stays as
        // constructed.
        if(SpUtil.getInstance().getLongValue("UserIDKey")!=0)
            reqParam.uid = SpUtil.getInstance().getLongValue("UserIDKey");
        String strParam = gson.toJson(reqParam);

        // The whole bean travels as one value: for id 7 the serialized bean is percent-encoded and
        // appended after ?param=.
        String strUrl = HostConstants.GetInformationInfo + "?param=" + UrlUtils.toURLEncoded(strParam);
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
                // None of the error branches act, so every failure type ends the same way below.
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
        // A null body or a Gson failure yields null, the same value a network error gives the
        // listener, so callers cannot tell them apart.
        if(str==null)
            return null;
        try {
            Gson gson = new Gson();
            TouTiaoDetailResponseBean response = gson.fromJson(str, TouTiaoDetailResponseBean.class);
            return response;
        } catch (Exception ex) {
            return null;
        }
    }
}
