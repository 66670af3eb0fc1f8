/*
 * Sends a reply to a course comment as a form POST and reports the server's answer to a listener.
 * replyComment fills a request bean from its arguments plus the stored user ID and turns it into
 * JSON with Gson. The anonymous StringRequest subclass then supplies that JSON as the body through
 * getParams. On success the body is mapped to DefaultResponseBean through procesData; on any
 * Volley error the listener gets null. Both paths clear mRuning after the listener has run.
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
import com.cyvolix.newindex.ModeBean.DiscussReplayResquestBean;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a reply to a comment; the result is a DefaultResponseBean or null.
 */
public class DiscussReplayMode extends XModel {

    public static final String TAG = "DiscussReplayMode";

    public DiscussReplayMode(Context context) {
        super(context);
    }

    /**
     * Replies to a comment through comment/ReplyComment. atUserId 0 with an empty atUserName
     * replies to the comment itself, otherwise to that user's reply. userId is the stored user,
     * left out for a guest.
     */
    public void replyComment(int courseId, int lessonId, int commentId, String content, int atUserId,
                             String atUserName, String location, final XModelListener listener) {
        // If mRuning is set, nothing is sent and the listener is not called.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        DiscussReplayResquestBean bean = new DiscussReplayResquestBean();
        // A stored value of 0 counts as no signed-in user, so userId keeps its default value; the
        // ID is read from SpUtil twice.
        if (SpUtil.getInstance().getLongValue("UserIDKey") != 0) {
            bean.userId = SpUtil.getInstance().getLongValue("UserIDKey");
        }
        bean.courseId = courseId;
        bean.lessonId = lessonId;
        bean.commentId = commentId;
        bean.content = content;
        bean.atUserId = atUserId;
        bean.atUserName = atUserName;
        bean.location = location;
        // strParam is final because the anonymous request subclass below reads it later, when
        // Volley builds the body.
        final String strParam = gson.toJson(bean);
        String strUrl = HostConstants.ReplyComment;
        // Unlike the GET models, the URL carries no query string; here the parameters appear only
        // in the log.
        Log.i(TAG, strUrl + " param=" + strParam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // Cleared after onFinish, so a throw from parsing or from the listener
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
                // Volley form-encodes this map into the POST body, so the server receives param=
                // followed by the URL-encoded JSON.
                Map<String, String> map = new HashMap<String, String>();
                map.put("param", strParam);
                return map;
            }
        };
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String data) {
        // Maps the body through the inherited overload into DefaultResponseBean, the same class
        // the collect model uses.
        return procesData(data, DefaultResponseBean.class);
    }
}
