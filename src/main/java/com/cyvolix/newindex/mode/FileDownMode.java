/*
 * Fetches the attachment list of one lesson with an HTTP GET and gives the parsed result to a
 * listener. getFileList puts the course and lesson IDs into a small JSON bean, URL-encodes it into
 * the query and queues a Volley request. Success maps the body to FileDownResponseBean through
 * procesData; any Volley error yields null. Both callbacks clear mRuning once the listener has
 * returned.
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
import com.cyvolix.newindex.ModeBean.FileListRequestBean;
import com.cyvolix.newindex.bean.FileDownResponseBean;
import com.cyvolix.newindex.constant.HostConstants;

/**
 * Loads a lesson's attachment list; the result is a FileDownResponseBean or null.
 */
public class FileDownMode extends XModel {

    public static final String TAG = "FileDownMode";

    public FileDownMode(Context context) {
        super(context);
    }

    /**
     * The attachments of one lesson from GetFileList.
     */
    public void getFileList(int courseId, int lessonId, final XModelListener listener) {
        // While mRuning is set, no request goes out and the listener receives no callback.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        FileListRequestBean bean = new FileListRequestBean();
        bean.courseId = courseId;
        bean.lessonId = lessonId;
        String strParam = gson.toJson(bean);
        // For courseId 3 and lessonId 12, the URL ends in ?param= followed by the encoded JSON
        // holding those two IDs; no user ID is included.
        String strUrl = HostConstants.GetFileList + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // The flag is cleared after the listener runs, so an exception in parsing
                        // or in onFinish leaves it unchanged.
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
        // The inherited overload maps the body into FileDownResponseBean.
        return procesData(data, FileDownResponseBean.class);
    }
}
