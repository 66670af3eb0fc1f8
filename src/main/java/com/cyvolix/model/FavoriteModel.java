/*
 * Adds and removes a course in the current user's favourites and fetches that user's favourite
 * course list. All three methods send Volley GET requests only while the inherited mRuning flag is
 * false. Both callbacks clear the flag after notifying the listener. The user id in every request
 * comes from SpUtil's UserIDKey value. Add and remove responses are parsed as Status by
 * procesData, while the list response is parsed as ClassList by processClassList, so listeners
 * receive different result types depending on the method. Failures always report null, and nothing
 * is cached.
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
import com.cyvolix.network.bean.ClassList;
import com.cyvolix.network.bean.FavoriteReqParam;
import com.cyvolix.network.bean.Status;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.until.SpUtil;

public class FavoriteModel extends XModel {

    public static final String TAG = "FavoriteModel";

    /** FavoriteModel */
    public FavoriteModel(Context context) {
        super(context);
    }

    /**
     * 收藏课程
     */
    public void favorite(final XModelListener listener, String uid, String sid) {

        // A call made while a request is in flight is ignored, with no listener callback.
        if( !mRuning ) {

            Gson gson = new Gson();
            FavoriteReqParam reqParam = new FavoriteReqParam();
            reqParam.setSid(sid);
            // The user id comes from the long stored in SpUtil under UserIDKey, converted to a
            // string.
            reqParam.setUid(SpUtil.getInstance().getLongValue("UserIDKey")+"");
            final String strParam = gson.toJson(reqParam);

            // The JSON parameter is URL-encoded into the query string of the Favorite endpoint.
            String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "Favorite?param=" + UrlUtils.toURLEncoded(strParam);
            Log.i(TAG,strUrl);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "favorite--------------->"+response);
                    // The result is a Status, or null if the body does not parse.
                    Object obj = procesData(response);
                    listener.onFinish(obj);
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

                    // Failure gives null and releases the flag; no stored data is consulted.
                    listener.onFinish(null);
                    mRuning = false;
                }
            });

            stringRequest.setTag("TAG Request");
            RequestManager.getRequestQueue().add(stringRequest);
        }

    }

    /**
     * 取消课程收藏
     */
    public void rmFavorite(final XModelListener listener, String uid, String sid ) {
        // Same gate and parameter building as favorite, but aimed at the RmFavorite endpoint.
        if( !mRuning ) {
            Gson gson = new Gson();
            FavoriteReqParam reqParam = new FavoriteReqParam();
            reqParam.setSid(sid);
            reqParam.setUid( SpUtil.getInstance().getLongValue("UserIDKey")+"" );
            final String strParam = gson.toJson(reqParam);

            String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "RmFavorite?param="+UrlUtils.toURLEncoded(strParam);
            Log.i(TAG,strUrl);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "rmFavorite--------------->"+response);
                    Object obj = procesData(response);
                    // The listener runs before the flag is cleared, so a nested call from onFinish
                    // is skipped.
                    listener.onFinish(obj);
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

                    listener.onFinish(null);
                    mRuning = false;
                }
            });

            stringRequest.setTag("TAG Request");
            RequestManager.getRequestQueue().add(stringRequest);
        }

    }


    /**
     * 获取收藏课程列表
     */
    public void GetFavoriteClassList(final XModelListener listener,String uid ) {
        if( !mRuning ) {
            new Gson();
            new FavoriteReqParam();

            // The param value here is the raw stored user id, not JSON; for example, a stored 42
            // produces GetFavoriteClassList?param=42.
            String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "GetFavoriteClassList?param="+SpUtil.getInstance().getLongValue("UserIDKey");
            Log.i(TAG,strUrl);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "GetFavoriteClassList--------------->"+response);
                    // Uses processClassList rather than procesData, because this response is a
                    // course list, not a Status.
                    Object obj = processClassList(response);
                    listener.onFinish(obj);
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

                    // Any failure reports null and resets the flag.
                    listener.onFinish(null);
                    mRuning = false;
                }
            });

            stringRequest.setTag("TAG Request");
            RequestManager.getRequestQueue().add(stringRequest);
        }

    }

    /**
     * Parses a course list the same way procesData does for the other calls: null input or a parse
     * error yields null.
     */
    public Object processClassList(String data) {
        if( data == null  ) return null;
        Gson gson = new Gson();
        ClassList obj = null;
        try {
            obj = gson.fromJson(data, ClassList.class);
        } catch (Exception e) {
        }
        return obj;
    }

    @Override
    public Object procesData(String data) {
        // Status parser for the add and remove responses; exceptions are swallowed, so malformed
        // text returns null.
        if( data == null  ) return null;
        Gson gson = new Gson();
        Status obj = null;
        try {
            obj = gson.fromJson(data, Status.class);
        } catch (Exception e) {
        }
        return obj;
    }
}
