/*
 * Sends two agreement commands through one private GET helper and reads both replies into the
 * nested Agreement class. getAgreement sends agrid and uid, and signAgreement adds classid.
 * request sets mRuning before it builds the request and clears it only in the Volley callbacks,
 * which keeps a second call out until the first one ends.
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
import com.google.gson.JsonObject;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.until.SpUtil;

/**
 * Loads a course agreement and signs it. Both calls share mRuning, so while one is pending the
 * other returns without a request or a listener call. Both replies are read as Agreement.
 */
public class SignModel extends XModel {

    public static final String TAG = "SignModel";

    public SignModel(Context context) {
        super(context);
    }

    /**
     * 获取协议内容
     */
    public void getAgreement(final XModelListener listener, int agrid) {
        JsonObject param = new JsonObject();
        param.addProperty("agrid", agrid);
        // The id is turned into a string and always sent: an id of 0 goes out as "0", where
        // InterestModel would leave uid out.
        param.addProperty("uid", SpUtil.getInstance().getLongValue("UserIDKey") + "");
        request(NetworkUrlDefine.COM_GET_AGREEMENT, param, listener);
    }

    /**
     * 签署协议
     */
    public void signAgreement(final XModelListener listener, int agrid, int classid) {
        JsonObject param = new JsonObject();
        param.addProperty("agrid", agrid);
        param.addProperty("classid", classid);
        param.addProperty("uid", SpUtil.getInstance().getLongValue("UserIDKey") + "");
        request(NetworkUrlDefine.COM_GET_SIGN, param, listener);
    }

    /**
     * GET root + command + "?param=" + the URL-encoded JSON. Any failure gives the listener null.
     */
    private void request(String command, JsonObject param, final XModelListener listener) {
        // The check and the set run on the calling thread before anything is queued, so a second
        // call is refused until a callback has run.
        if (mRuning) return;
        mRuning = true;

        // param.toString() gives the compact JSON text, which is URL-encoded and then appended
        // after PARAM_STR.
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + command + NetworkUrlDefine.PARAM_STR
                + UrlUtils.toURLEncoded(param.toString());
        Log.i(TAG, strUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "response--------------->" + response);
                Object obj = procesData(response);
                listener.onFinish(obj);
                mRuning = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The VolleyError is not logged, so network, timeout and server errors all look
                // alike to the listener.
                listener.onFinish(null);
                mRuning = false;
            }
        });
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String data) {
        // A null reply gives null. A Gson exception from malformed text is swallowed below, so obj
        // also stays null in that case.
        if (data == null) return null;
        Agreement obj = null;
        try {
            // Gson fills Agreement's private fields by reflection, so the class needs no setters;
            // it ignores keys that the reply has and the class lacks.
            obj = new Gson().fromJson(data, Agreement.class);
        } catch (Exception e) {
        }
        return obj;
    }

    /**
     * Reply of GetAgreement and SignAgreement: status (StatusDefine), msg, and for GetAgreement
     * the agreement text (HTML) in content.
     */
    public static class Agreement {
        /**
         * Gson is the only code that fills these fields, in procesData.
         */
        private long status;
        private String msg;
        private String content;

        public long getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getContent() {
            return content;
        }
    }
}
