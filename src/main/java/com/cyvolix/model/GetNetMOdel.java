/*
 * Sends one parameterless GET to GetGlobalInfo on the shared Volley queue. The reply parsed as
 * KefuBean, or null on a network error, goes to the XModelListener. The inherited mRuning flag
 * gates the call and is cleared once the listener returns.
 */
package com.cyvolix.model;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.bean.KefuBean;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.network.comm.RequestManager;

/**
 * Fetches the support/feedback URLs into a KefuBean (or null).
 */
public class GetNetMOdel extends XModel {

    public static final String TAG = "GetNetMOdel";

    public GetNetMOdel(Context context) {
        super(context);
    }

    /**
     * The customer-service and feedback page URLs, from GetGlobalInfo (NetworkUrlDefine), the
     * app's only "global info" call. No parameters.
     */
    public void getData(final XModelListener listener) {
        // A call made while mRuning is set is dropped, and the listener never hears back.
        if (mRuning) {
            return;
        }
        // There is no query string: the URL is just the server root plus the command path.
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + NetworkUrlDefine.GetGlobalInfo;
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // Cleared after onFinish, so an exception in the listener leaves the model
                        // flagged as running.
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
        return procesData(data, KefuBean.class);
    }
}
