/*
 * Posts a user's review of a course and fetches the reviews for a course id, parsing both
 * responses into AllComments through procesData. Each public method sends a Volley request only
 * when the inherited mRuning flag is false. Both the success and the error callback clear that
 * flag after calling the listener. Failures report null to the listener, and nothing is cached.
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
import com.cyvolix.network.bean.AllComments;
import com.cyvolix.network.bean.CommentReqParam;
import com.cyvolix.network.bean.GetCommentsReqParam;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.until.SpUtil;

public class CommentModel extends XModel {

    public static final String TAG = "CommentModel";

    /** CommentModel */
    public CommentModel(Context context) {
        super(context);
    }

    /**
     * 评论课程
     */
    public void review(final XModelListener listener,String uid, String sid,String title,String content,int rating) {

        // When mRuning is true the call is dropped and the listener is never called.
        if( !mRuning ) {

            Gson gson = new Gson();
            CommentReqParam reqParam = new CommentReqParam();
            reqParam.setSid(sid);
            // The uid sent is the long stored in SpUtil under UserIDKey, turned into a string by
            // concatenating an empty string.
            reqParam.setUid( SpUtil.getInstance().getLongValue("UserIDKey") + "" );
            reqParam.setContent(content);
            reqParam.setTitle(title);
            reqParam.setRating(rating);
            final String strParam = gson.toJson(reqParam);

            // Although the request is a POST, the URL-encoded JSON travels in the query string,
            // and no request body is defined.
            String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "Review?param=" + UrlUtils.toURLEncoded(strParam);
            Log.i(TAG,strUrl);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "favorite--------------->"+response);
                    // The review response is parsed as AllComments, the same type as the review
                    // list; a body of another shape yields null.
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
                    // The listener gets null on any failure, and the flag is reset so the next
                    // call can run.
                    listener.onFinish(null);
                    mRuning = false;
                }
            });

            stringRequest.setTag("TAG Request");
            RequestManager.getRequestQueue().add(stringRequest);
        }

    }

    /**
     * 获取课程内容评论
     */
    public void getReviews(final XModelListener listener,String sid ) {
        if( !mRuning ) {
            Gson gson = new Gson();
            GetCommentsReqParam reqParam = new GetCommentsReqParam();
            reqParam.setSid(sid);
            gson.toJson(reqParam);

            // Only the course id is sent, appended directly as the sid query value.
            String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "GetReviews?sid=" + sid;
            Log.i(TAG,strUrl);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "getReviews--------------->"+response);
                    Object obj = procesData(response);
                    listener.onFinish(obj);
                    // Cleared after the listener runs, so a call made from inside onFinish still
                    // sees the flag set and is skipped.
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

    @Override
    public Object procesData(String data) {
        // Null input returns null; parse errors are swallowed below, so callers must handle null
        // in both cases.
        if( data == null  ) return null;
        Gson gson = new Gson();
        AllComments obj = null;
        try {
            obj = gson.fromJson(data, AllComments.class);
        } catch (Exception e) {
        }
        return obj;
    }
}
