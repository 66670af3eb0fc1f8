/*
 * Fetches one page of a course's comments with an HTTP GET and hands the parsed page to a listener
 * the caller supplies. getCommentList turns the course, page and page size into JSON, puts it in
 * the query string and queues a Volley request. On success the body goes through procesData, which
 * maps it to DiscussResponseBean. On any error the listener gets null. Both callbacks clear the
 * inherited mRuning flag after the listener has run.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;
import android.util.Log;

import cn.zenbeno.android.common.util.UrlUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.DiscussAllResquestBean;
import com.cyvolix.newindex.bean.DiscussResponseBean;
import com.cyvolix.newindex.constant.HostConstants;

/**
 * Loads course comments; the result is a DiscussResponseBean or null.
 */
public class DiscussAllMode extends XModel {

    public static final String TAG = "DiscussAllMode";

    public DiscussAllMode(Context context) {
        super(context);
    }

    /**
     * One page of a course's comments (with their first replies and page.totalItem) from
     * comment/GetCommentList.
     */
    public void getCommentList(int courseId, int page, int pageSize, final XModelListener listener) {
        // While the inherited mRuning flag is set, the call returns at once: no request is queued
        // and the listener is never called, so a caller waiting on onFinish gets nothing.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        DiscussAllResquestBean bean = new DiscussAllResquestBean();
        bean.courseId = courseId;
        bean.page = page;
        bean.pageSize = pageSize;
        String strParam = gson.toJson(bean);
        // The JSON travels URL-encoded as the only query parameter, param. For example, courseId
        // 7, page 1 and pageSize 20 become ?param= followed by the encoded object holding those
        // three fields.
        String strUrl = HostConstants.GetCommentList + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // The flag is cleared only after onFinish returns, so code inside the
                        // listener still sees the value it had during this request. If parsing or
                        // the listener throws, the flag is not cleared here.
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

    @Override
    public Object procesData(String data) {
        // Passes the target class to the inherited two-argument overload, so a change in the
        // response shape has to be made in DiscussResponseBean.
        return procesData(data, DiscussResponseBean.class);
    }
}
