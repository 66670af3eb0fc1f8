/*
 * Builds a GET to the live-room endpoint whose URL-encoded JSON "param" holds the room id, the
 * stored user id and an optional extend value, sends it on the shared Volley queue, and reports to
 * the XModelListener. A reply is checked for an OK status before it is read as an AccessTokenBean.
 * A network error or a non-OK status reaches the listener as null. The inherited mRuning flag
 * gates the call and is cleared after the listener runs.
 */
package com.cyvolix.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.zenbeno.android.common.util.UrlUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.network.bean.AccessTokenBean;
import com.cyvolix.network.bean.Status;
import com.cyvolix.network.bean.StatusDefine;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.until.SpUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches the token that opens a live room; the result is an AccessTokenBean or null.
 */
public class AccessTokenMode extends XModel {

    public static final String TAG = "AccessTokenMode";

    public AccessTokenMode(Context context) {
        super(context);
    }

    /**
     * Asks the server for the live-room access token of roomId (the course's liveroom) for the
     * stored user. The app has no dedicated constant for this call; GetLiveDetail is the only
     * live-room endpoint declared and otherwise unused, so it is used here. extend is sent only
     * when not empty (every caller passes "").
     */
    public void getAccessToken(String roomId, String extend, final XModelListener listener) {
        // While mRuning is set the call returns at once and the listener is never called, so a
        // caller waiting on it gets no answer.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        // LinkedHashMap keeps insertion order, so the JSON keys read roomId, uid, then extend.
        Map<String, Object> reqParam = new LinkedHashMap<String, Object>();
        reqParam.put("roomId", roomId);
        // The user id comes from the stored "UserIDKey" preference, not from the caller.
        reqParam.put("uid", SpUtil.getInstance().getLongValue("UserIDKey"));
        if (!TextUtils.isEmpty(extend)) {
            reqParam.put("extend", extend);
        }
        String strParam = gson.toJson(reqParam);
        // Example: roomId "88" and uid 5 give {"roomId":"88","uid":5}, which is URL-encoded after
        // "?param=".
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + NetworkUrlDefine.GetLiveDetail + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        // The listener runs before mRuning is cleared, so a new call made inside
                        // onFinish still sees the old flag. If onFinish throws, the flag is never
                        // cleared.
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
        // Every model here uses this same tag, so cancelling by it on the shared queue stops all
        // of their requests at once.
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    /** The token of a status-0 reply; a refused room (any other status) gives null. */
    @Override
    public Object procesData(String data) {
        // The reply is parsed twice: first as Status only to read the status code, then the same
        // text as AccessTokenBean.
        Status status = (Status) procesData(data, Status.class);
        if (status == null || status.getStatus() != StatusDefine.StateOk) {
            return null;
        }
        return procesData(data, AccessTokenBean.class);
    }
}
