/*
 * Posts a new course comment to the server with Volley and hands the parsed reply to an
 * XModelListener. addComment fills AddCouseCommentResquestBean from the stored user id, the course
 * id, location and content, serializes it with Gson, and sends it as the form field param of a
 * POST to HostConstants.AddComment. The inherited mRuning flag is raised just before the request
 * is queued and cleared in both callbacks, so a call made while one is pending returns at once. On
 * success the body goes through procesData into a DefaultResponseBean; on any error the listener
 * gets null.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;
import android.util.Log;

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
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.AddCouseCommentResquestBean;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class AddCouseCommentMode extends XModel {

    public static final String TAG = "DiscussReplayMode";
    public AddCouseCommentMode(Context context) {
        super(context);
    }

    /**
     * 添加评论
     * @param courseId  评论的课程id
     * @param lessonId  课程下的 课节ID(未使用)
     * @param content   评论内容
     * @param location   评论地理位置
     * @param listener 监听
     */
    public void addComment(int courseId,int lessonId, String content,String location,final XModelListener listener) {

        // A call made while the previous request is still pending is dropped, and the listener is
        // not called for it.
        if (mRuning) {
            return;
        }
        Gson g = new Gson();
        AddCouseCommentResquestBean mCommentParam = new AddCouseCommentResquestBean();
        // userId is set only when a non-zero id is stored under UserIDKey; otherwise the bean
        // keeps its default.
        if (SpUtil.getInstance().getLongValue("UserIDKey") !=0) {
            mCommentParam.userId = SpUtil.getInstance().getLongValue("UserIDKey");
        }
        mCommentParam.courseId = courseId;
        mCommentParam.location =  location;
        mCommentParam.content =  content;

        // strParam is final because getParams in the anonymous request subclass reads it later,
        // when Volley builds the body.
        final String strParam = g.toJson(mCommentParam);
        String strUrl = HostConstants.AddComment;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        // onFinish runs before mRuning is cleared, so a new addComment call made
                        // from inside onFinish still returns early.
                        listener.onFinish(obj);
                        mRuning = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ClientError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                // Every error subtype ends the same way: the listener receives null, the same
                // value procesData gives for a body it cannot parse.
                listener.onFinish(null);
                mRuning = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map into the POST body, so the JSON string travels as
                // the value of param.
                Map<String, String> map = new HashMap<String, String>();
                //传递参数
                map.put("param", strParam);
                return map;
            }
        };
        // 设置请求的Tag标签，可以调用requestQueue.cancelAll(Tag)的方法取消此次网络请求
        stringRequest.setTag("TAG Request");
        // Raised only after the request is fully built and just before it is queued, so the flag
        // is set only when a request is actually sent.
        mRuning = true;
        RequestManager.getRequestQueue().add(stringRequest);




    }

    @Override
    public Object procesData(String jsonStr) {
        Object obj = null;
        // Returns null for a null body or when Gson throws on malformed JSON; otherwise it returns
        // the parsed DefaultResponseBean.
        if (null == jsonStr) {
            return obj;
        }
        try {

            Gson g = new Gson();
            obj = g.fromJson(jsonStr, DefaultResponseBean.class);




        } catch (Exception e) {
            return null;
        }
        return obj;
    }
}
