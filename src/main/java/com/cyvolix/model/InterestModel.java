/*
 * Posts the user's chosen interests to the server and reports the parsed reply through an
 * XModelListener. setIntention wraps the Intention list in an InterestsParam, adds the stored user
 * id when it is non-zero, turns it into JSON with Gson, and queues a Volley StringRequest on the
 * shared RequestManager queue. A reply goes through procesData, and the listener gets that result;
 * any Volley error gives the listener null. Both callbacks clear the mRuning flag from XModel
 * after the listener runs.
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
import com.cyvolix.network.bean.Intention;
import com.cyvolix.network.bean.InterestsParam;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.until.SpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads the user's interests.
 */
public class InterestModel extends XModel {

    public static final String TAG = "InterestModel";

    public InterestModel(Context context) {
        super(context);
    }

    /**
     * Saves the chosen interests through SetIntention, {"intentions":[{iid,name},...],"uid":"..."}.
     * uid is left out for a guest. The result is a Response or null.
     */
    public void setIntention(final XModelListener listener, List<Intention> intentions) {
        // While mRuning is true the call returns at once, so nothing is queued and the listener is
        // never called.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        InterestsParam reqParam = new InterestsParam();
        reqParam.setIntention(intentions);
        // The key is read twice, once for the test and once for the value; an id of 1234 is sent
        // as the string "1234".
        if (SpUtil.getInstance().getLongValue("UserIDKey") != 0) {
            reqParam.setUid("" + SpUtil.getInstance().getLongValue("UserIDKey"));
        }
        // strParam is final because the anonymous request subclass reads it later in getParams.
        final String strParam = gson.toJson(reqParam);
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + NetworkUrlDefine.COM_SET_INTENTIONS;
        Log.i(TAG, strUrl + " param=" + strParam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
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
        }) {
            // The JSON goes in the form body as the single field "param".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map into the POST body, so the JSON needs no encoding
                // of its own here.
                Map<String, String> map = new HashMap<String, String>();
                map.put("param", strParam);
                return map;
            }
        };
        // The other models use the same tag, so cancelling by this tag on the queue drops their
        // requests too.
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String data) {
        // The fully qualified name picks the bean Response class, not Volley's Response used for
        // the listeners above.
        return procesData(data, com.cyvolix.network.bean.Response.class);
    }
}
