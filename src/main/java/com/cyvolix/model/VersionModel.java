/*
 * Asks the server for version information and passes it to a listener, parsed as a Version bean.
 * getRemoteVersion builds a VersionReqParam with type 3, serializes it to JSON, URL-encodes it
 * into the param argument of the GetVersion endpoint under the API root and queues a GET. The
 * success path parses the body through procesData, and the error path passes null. Both paths
 * clear mRuning after the listener returns.
 */
package com.cyvolix.model;

import android.content.Context;
import android.util.Log;

import cn.zenbeno.android.common.util.UrlUtils;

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
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.network.bean.Version;
import com.cyvolix.network.bean.VersionReqParam;
import com.cyvolix.network.comm.RequestManager;

public class VersionModel extends XModel {
    public static final String TAG = "VersionModel";

    public VersionModel(Context context) {
        super(context);
    }

    public void getRemoteVersion(final XModelListener l) {

        // A request is queued only while mRuning is false; both callbacks below clear the flag.
        if (!mRuning) {
            Gson gson = new Gson();
            VersionReqParam param = new VersionReqParam();

            // The type is fixed at 3 for every call, and the caller cannot choose another value.
            param.setType(3);

            String strParam = gson.toJson(param);
            // API_SERVER_ROOT is joined directly to GetVersion, so the root must carry its own
            // trailing slash for the path to be correct.
            final String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "GetVersion?param=" + UrlUtils.toURLEncoded(strParam);
            Log.i(TAG, strUrl);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // obj is a Version, or null if the body was null or was not valid JSON
                            // for Version.
                            Object obj = procesData(s);
                            l.onFinish(obj);
                            mRuning = false;
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    if (volleyError instanceof NetworkError) {
                    } else if (volleyError instanceof ClientError) {
                    } else if (volleyError instanceof ServerError) {
                    } else if (volleyError instanceof AuthFailureError) {
                    } else if (volleyError instanceof ParseError) {
                    } else if (volleyError instanceof NoConnectionError) {
                    } else if (volleyError instanceof TimeoutError) {
                    }

                    // Every kind of error produces the same null result as a parse failure, so
                    // callers must check for null before using the result.
                    l.onFinish(null);
                    mRuning = false;
                }
            });
            stringRequest.setTag("TAG Request");
            RequestManager.getRequestQueue().add(stringRequest);
        }
    }

    @Override
    public Object procesData(String JsonData) {
        Object obj = null;

        if (JsonData == null) {
            return obj;
        }

        Gson gson = new Gson();
        try {
            // A parse failure is caught and leaves obj null.
            obj = gson.fromJson(JsonData, Version.class);
        } catch (Exception e) {
        }

        return obj;
    }
}
