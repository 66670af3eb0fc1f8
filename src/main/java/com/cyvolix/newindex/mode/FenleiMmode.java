/*
 * Fetches the goods category tree with a plain GET that carries no parameters, and passes the
 * parsed FeileiresBean, or null on any Volley error, to the listener. It is the only model here
 * whose URL is the bare HostConstants entry, so there is no step that builds JSON. Otherwise it
 * follows the same sequence of guard, queue and callbacks, and clears mRuning after the listener
 * runs.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.FeileiresBean;
import com.cyvolix.newindex.constant.HostConstants;

/**
 * Loads the goods categories; the result is a FeileiresBean or null.
 */
public class FenleiMmode extends XModel {

    public static final String TAG = "FenleiMmode";

    public FenleiMmode(Context context) {
        super(context);
    }

    /**
     * The three-level goods category tree for the discover tab, from goods/GetGoodsCategory
     * (HostConstants.GetGoodsCategory, "获取商品分类"). No parameters.
     */
    public void getGoodsCategory(final XModelListener listener) {
        // When mRuning is set, the call does nothing and the listener is not invoked.
        if (mRuning) {
            return;
        }
        // Nothing is appended to the URL, so every caller sends the same request.
        String strUrl = HostConstants.GetGoodsCategory;
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // Cleared after onFinish, so a throw from parsing or from the listener
                        // leaves the flag as it was.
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
        // Maps the body into FeileiresBean, which lives in the ModeBean package, through the
        // inherited overload.
        return procesData(data, FeileiresBean.class);
    }
}
