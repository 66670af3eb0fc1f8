/*
 * Handles the study-goal list for the login flow. A parameterless GET fetches all intentions,
 * parsed as Intentions, and a POST saves one chosen intention for a user, parsed as a generic
 * Response. Both send on the shared Volley queue and give the XModelListener the parsed object, or
 * null on a network error. Both are skipped while the inherited mRuning flag is set and clear it
 * after the listener returns.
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
import com.cyvolix.network.bean.Intentions;
import com.cyvolix.network.bean.InterestsParam;
import com.cyvolix.network.comm.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Intentions (study goals) of the login flow.
 */
public class IntentionModel extends XModel {

    public static final String TAG = "IntentionModel";

    public IntentionModel(Context context) {
        super(context);
    }

    /**
     * All intentions (study goals) to choose from, from GetIntentions. No parameters.
     */
    public void getIntentions(final XModelListener listener) {
        // Dropped without a listener call while mRuning is set.
        if (mRuning) {
            return;
        }
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + NetworkUrlDefine.COM_GET_INTENTIONS;
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        // Parsed through the procesData(String) override, so the result is
                        // Intentions.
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
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    /**
     * Saves the one chosen intention for the user through SetIntention,
     * {"intentions":[{iid,name}],"uid":"..."}. The result is a Response or null.
     */
    public void setIntention(Intention intention, long uid, final XModelListener listener) {
        // Same guard: a save requested while mRuning is set is lost with no callback.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        InterestsParam reqParam = new InterestsParam();
        // The request carries a list, so the single intention is wrapped in a one-element list.
        List<Intention> list = new ArrayList<Intention>();
        list.add(intention);
        reqParam.setIntention(list);
        // uid is sent as a string, so 42 becomes "42".
        reqParam.setUid("" + uid);
        // Declared final so the getParams override can put it in the form body.
        final String strParam = gson.toJson(reqParam);
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + NetworkUrlDefine.COM_SETINTENTION;
        Log.i(TAG, strUrl + " param=" + strParam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        // Read through procesResponse rather than procesData, so the answer to a
                        // save is a Response rather than Intentions.
                        Object obj = procesResponse(response);
                        listener.onFinish(obj);
                        mRuning = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every kind of error ends the same way: the listener gets null.
                Log.i(TAG, "error: " + error);
                listener.onFinish(null);
                // Reset after onFinish, so an exception in the listener leaves the flag set.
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

    /**
     * Parses the save reply as com.cyvolix.network.bean.Response, written out in full because the
     * Volley Response is imported.
     */
    public Object procesResponse(String data) {
        return procesData(data, com.cyvolix.network.bean.Response.class);
    }

    @Override
    public Object procesData(String data) {
        return procesData(data, Intentions.class);
    }
}
