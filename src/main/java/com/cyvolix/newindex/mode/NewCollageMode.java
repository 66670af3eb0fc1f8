/*
 * Marks a goods item as collected or not collected for the stored user with a form POST and
 * reports the server's answer. collectGoods turns the user ID, the type string and the goods ID
 * into JSON, and the StringRequest subclass sends it as the field param. Success maps the body to
 * DefaultResponseBean; any Volley error yields null. Both callbacks clear mRuning after the
 * listener has run.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.CollageBean;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the collected state of a goods item; the result is a DefaultResponseBean or null.
 */
public class NewCollageMode extends XModel {

    public static final String TAG = "NewCollageMode";

    public NewCollageMode(Context context) {
        super(context);
    }

    /**
     * Collects (type "1") or uncollects (type "0") a goods item for the user through
     * GoodsCollection.
     */
    public void collectGoods(String type, int goodsId, final XModelListener listener) {
        // While mRuning is set, the change is not sent and onFinish is not called.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        CollageBean bean = new CollageBean();
        // uid is taken as stored, with no zero check, so a guest still sends a request.
        bean.uid = SpUtil.getInstance().getLongValue("UserIDKey");
        // type is a String, so the JSON carries "1" or "0" in quotes rather than as a number.
        bean.type = type;
        bean.goodsId = goodsId;
        // Final so that getParams in the anonymous subclass can read it when the body is built.
        final String strParam = gson.toJson(bean);
        String strUrl = HostConstants.GoodsCollection;
        Log.i(TAG, strUrl + " param=" + strParam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // Reset after onFinish returns; an exception in parsing or in the listener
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
        }) {
            // The JSON goes in the form body as the single field "param".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Volley form-encodes this map, so the server receives param= followed by the
                // URL-encoded JSON.
                map.put("param", strParam);
                return map;
            }
        };
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String data) {
        // Maps the body into DefaultResponseBean, the same class the comment reply model uses.
        return procesData(data, DefaultResponseBean.class);
    }
}
