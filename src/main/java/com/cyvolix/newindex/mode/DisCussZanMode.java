/*
 * Likes a comment over Volley: likeComment wraps the comment id in a DiscussZanResquetBean,
 * serializes it with Gson and queues a POST on the shared RequestManager queue. The reply string
 * is parsed through procesData into a DefaultResponseBean, and that result goes to the listener.
 * mRuning is checked before sending and cleared after either callback runs.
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
import com.cyvolix.newindex.ModeBean.DiscussZanResquetBean;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.constant.HostConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Likes a course comment; the result is a DefaultResponseBean or null.
 */
public class DisCussZanMode extends XModel {

    /**
     * Tag used when logging the URL, the JSON parameter, the reply and any error.
     */
    public static final String TAG = "DisCussZanMode";

    public DisCussZanMode(Context context) {
        super(context);
    }

    /**
     * Likes a comment through comment/ViewComment. Status 0 means the like counted.
     */
    public void likeComment(int commentId, final XModelListener listener) {
        // Returns without calling the listener while mRuning is set, so the caller gets no
        // callback for a skipped like.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        DiscussZanResquetBean bean = new DiscussZanResquetBean();
        // The id is the only field the shown code sets on the bean before serializing.
        bean.commentId = commentId;
        final String strParam = gson.toJson(bean);
        // HostConstants.ViewComment is the URL used for the like request.
        String strUrl = HostConstants.ViewComment;
        Log.i(TAG, strUrl + " param=" + strParam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        // onFinish runs before the flag is cleared, so a likeComment call made
                        // inside the listener still sees the old mRuning value.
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
                Map<String, String> map = new HashMap<String, String>();
                map.put("param", strParam);
                return map;
            }
        };
        // Shares this tag with other requests, so cancelling it by tag on the queue also cancels
        // those requests.
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String data) {
        // Uses XModel's generic parser with DefaultResponseBean as the type; what it returns is
        // passed to the listener unchanged.
        return procesData(data, DefaultResponseBean.class);
    }
}
