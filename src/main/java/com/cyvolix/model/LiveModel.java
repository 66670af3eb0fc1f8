/*
 * Fetches the live list with one GET whose query string carries a fresh LiveListParam as
 * URL-encoded JSON. getLives builds the URL and queues a Volley StringRequest through
 * RequestManager. It passes the procesData result to the listener, or null on error, and then
 * clears the mRuning flag from XModel.
 */
package com.cyvolix.model;

import android.content.Context;
import android.util.Log;

import cn.zenbeno.android.common.util.UrlUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.network.bean.LiveList;
import com.cyvolix.network.bean.LiveListParam;
import com.cyvolix.network.comm.RequestManager;

/**
 * Loads the live list; the result is a LiveList or null.
 */
public class LiveModel extends XModel {

    public static final String TAG = "LiveModel";

    public LiveModel(Context context) {
        super(context);
    }

    /**
     * The live course list from GetLives with an empty parameter object.
     */
    public void getLives(final XModelListener listener) {
        // A request still marked running makes this return without queuing anything or calling the
        // listener.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        // No field of LiveListParam is set, so the request carries whatever Gson writes for a new
        // instance.
        String strParam = gson.toJson(new LiveListParam());
        // The parameter travels in the URL, not in a form body, so it must be encoded to carry
        // characters such as braces and quotes.
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + NetworkUrlDefine.CON_GET_LIVES + "?param=" + UrlUtils.toURLEncoded(strParam);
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
        // Hands the raw reply and the LiveList type to the XModel helper.
        return procesData(data, LiveList.class);
    }
}
