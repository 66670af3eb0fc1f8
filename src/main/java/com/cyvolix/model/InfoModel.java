/*
 * Posts one statistics record to the command the caller names. The record is serialised to JSON
 * with Gson and sent as the form field "param" of a Volley POST on the shared queue. The reply
 * parsed as Status, or null on a network error, goes to the XModelListener. Unlike the GET models,
 * setInfo sets mRuning itself and clears it only after the listener returns.
 */
package com.cyvolix.model;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.network.bean.Status;
import com.cyvolix.network.comm.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends statistics records; any parseable reply is a Status, else null.
 */
public class InfoModel extends XModel {

    public static final String TAG = "InfoModel";

    public InfoModel(Context context) {
        super(context);
    }

    /**
     * Uploads one queued statistics record. name is the command (SetDownloadInfo, SetLoginInfo or
     * SetStudyInfo, the InfoType names) and info the record, sent as the form field "param".
     * mRuning stays set until the answer arrives, so NetTaskManager does not send the same task
     * twice.
     */
    public void setInfo(Object info, String name, final XModelListener listener) {
        if (mRuning) {
            return;
        }
        // Set before the request is queued, so every later setInfo call is dropped until this one
        // answers or fails.
        mRuning = true;
        Gson gson = new Gson();
        // Declared final so the getParams override below can read it when Volley builds the body.
        final String strParam = gson.toJson(info);
        // name is the path, so "SetLoginInfo" posts to API_SERVER_ROOT + "SetLoginInfo".
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + name;
        Log.i(TAG, strUrl + " param=" + strParam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // onFinish runs while mRuning is still true, so a retry or next upload
                        // started inside the listener is dropped. If the listener throws, the flag
                        // stays set and the model sends nothing more.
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
        }) {
            // The JSON goes in the form body as the single field "param".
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
        return procesData(data, Status.class);
    }
}
