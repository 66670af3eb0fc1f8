/*
 * Sends a like request for a course and passes the server's Status reply to a listener. The
 * ZanModel method is a void method that shares the class name and is not a constructor. It fills a
 * ZanReqParam with the course id and the stored user id, JSON-encodes it into the param argument
 * of the fabulous endpoint and queues a GET. mRuning is set just before queuing and cleared in
 * both callbacks, so overlapping calls are dropped.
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
import com.cyvolix.network.bean.Status;
import com.cyvolix.network.bean.ZanReqParam;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.until.SpUtil;

public class ZanModel extends XModel {
    public static final String TAG = "FavoriteModel";

    public ZanModel(Context context) {
        super(context);
    }

    public void ZanModel(final XModelListener l,String uid,String Message) {

        if (!mRuning) {
            Gson gson = new Gson();
            ZanReqParam param = new ZanReqParam();
            // The Message argument is sent as the course id.
            param.setCourseId(Message);
            // The user id always comes from stored preferences and is converted to a string, so a
            // stored value of 0 is sent as "0".
            param.setUid(String.valueOf(SpUtil.getInstance().getLongValue("UserIDKey")));

            String strParam = gson.toJson(param);
            // The encoded JSON is appended after fabulous?param= on the API root, the same scheme
            // the other models use.
            final String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "fabulous?param=" + UrlUtils.toURLEncoded(strParam);
            Log.i(TAG, strUrl);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            Log.d(TAG,"favorite--------------->"+s);
                            // The reply is parsed as a plain Status, so only the status fields are
                            // read from it.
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

                    // An error gives null, so callers must check for null before reading the
                    // status.
                    l.onFinish(null);
                    mRuning = false;
                }
            });
            stringRequest.setTag("TAG Request");
            // The flag is set only after the request is fully built, so an exception during
            // building leaves it false and later calls are not blocked.
            mRuning = true;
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
            // A body that is not valid JSON for Status is caught and yields null.
            obj = gson.fromJson(JsonData, Status.class);
        } catch (Exception e) {
        }

        return obj;
    }
}
