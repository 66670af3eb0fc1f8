/*
 * Sends one parameterless GET to the square endpoint on the shared Volley queue. The reply parsed
 * as Square, or null when the request fails, goes to the XModelListener. The inherited mRuning
 * flag gates the call and is reset after the listener returns.
 */
package com.cyvolix.model;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.network.bean.Square;
import com.cyvolix.network.comm.RequestManager;

/**
 * Loads the old home page; the result is a Square or null.
 */
public class GetSquareModel extends XModel {

    public static final String TAG = "GetSquareModel";

    public GetSquareModel(Context context) {
        super(context);
    }

    /**
     * The old home "square" (class modules, banner modules, layout, categories) from GetSquare. No
     * parameters.
     */
    public void getSquare(final XModelListener listener) {
        // While mRuning is set the call is ignored with no listener call, so a screen waiting on
        // it keeps waiting.
        if (mRuning) {
            return;
        }
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + NetworkUrlDefine.COM_GET_SQUARE;
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        // The whole reply body goes to the Square parse; unlike the access-token
                        // call, no status field is checked first.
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
        // Uses the same tag as every other model's request on the shared queue.
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String data) {
        return procesData(data, Square.class);
    }
}
