/*
 * Loads the banner list with a parameterless Volley GET to HostConstants.GetBanners and passes the
 * Gson-parsed BannerBean to an XModelListener. getBanners returns at once when mRuning is set, and
 * each callback notifies the listener and then clears the flag. A network error, a null body or
 * JSON that Gson cannot parse all give the listener null.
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
import com.cyvolix.newindex.bean.BannerBean;
import com.cyvolix.newindex.constant.HostConstants;

public class BannerBeanMode extends XModel {

    public static final String TAG = "BannerBeanMode";

    public BannerBeanMode(Context context) {
        super(context);
    }

    /**
     * Unlike the other request methods here, this one sends no user id and no param; the URL is
     * used as it stands.
     */
    public void getBanners(final XModelListener listener) {
        if (mRuning) {
            return;
        }
        String strUrl = HostConstants.GetBanners;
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
                if (error instanceof NetworkError) {
                } else if (error instanceof ClientError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                // Errors of every type end with a null result for the listener.
                listener.onFinish(null);
                mRuning = false;
            }
        });
        // The tag lets a caller cancel this request on the shared queue with cancelAll; each model
        // here uses the same tag string, so one cancelAll call with it cancels requests from all
        // of them.
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String jsonStr) {
        // Returns null for a null body or a parse exception; otherwise it returns the parsed
        // BannerBean.
        Object obj = null;
        if (null == jsonStr) {
            return obj;
        }
        try {
            Gson g = new Gson();
            obj = g.fromJson(jsonStr, BannerBean.class);
        } catch (Exception e) {
        }
        return obj;
    }
}
