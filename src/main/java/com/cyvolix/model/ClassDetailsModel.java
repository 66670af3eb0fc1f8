/*
 * Requests one course's details by GET, with the course and user ids as URL-encoded JSON in
 * "param". The ClassDetail parsed from the reply, or null on a network error, goes to the
 * XModelListener. The inherited mRuning flag gates the call and is cleared after the listener
 * runs.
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
import com.cyvolix.network.bean.ClassDetail;
import com.cyvolix.network.comm.RequestManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads one course for the player screen; the result is a ClassDetail or null.
 */
public class ClassDetailsModel extends XModel {

    public static final String TAG = "ClassDetailsModel";

    public ClassDetailsModel(Context context) {
        super(context);
    }

    /**
     * Course detail with chapters and the user's pay status, from GetClassDetails. The class id is
     * sent as "sid" and the user as "uid", the keys the other course calls of this API use
     * (Favorite, Review).
     */
    public void getClassDetailsWithClassID(int classId, int uid, final XModelListener listener) {
        // While mRuning is set the call returns without ever calling the listener.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        // Insertion order is kept, so the JSON is {"sid":classId,"uid":uid}; for example, classId
        // 12 and uid 5 give {"sid":12,"uid":5}.
        Map<String, Object> reqParam = new LinkedHashMap<String, Object>();
        reqParam.put("sid", classId);
        reqParam.put("uid", uid);
        String strParam = gson.toJson(reqParam);
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + NetworkUrlDefine.COM_GET_CLASSDETAIL + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        // onFinish runs before mRuning is cleared, so a repeat call started inside
                        // the listener still sees the old flag.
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
        return procesData(data, ClassDetail.class);
    }
}
