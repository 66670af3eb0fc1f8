/*
 * Fetches one page of the stored user's message list with an HTTP GET and hands the parsed result
 * to a listener. getPushList combines the caller's page number with a fixed page size and the user
 * ID from SpUtil. It encodes them as JSON in the query and queues a Volley request. Success maps
 * the body to MesgResponBean; any Volley error yields null. mRuning is cleared in both callbacks
 * after the listener has run.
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
import com.cyvolix.newindex.ModeBean.MesgResquetBean;
import com.cyvolix.newindex.bean.MesgResponBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

/**
 * Loads the message list; the result is a MesgResponBean or null.
 */
public class MesgMOde extends XModel {

    public static final String TAG = "MesgMOde";
    /**
     * The same page size goes with every request; callers choose only the page number, so getting
     * more messages per page means changing this constant.
     */
    private static final int PAGE_SIZE = 10;

    public MesgMOde(Context context) {
        super(context);
    }

    /**
     * One page (10 items) of the user's messages from push/GetPushList.
     */
    public void getPushList(int page, final XModelListener listener) {
        // With mRuning set, the method returns without a request or a callback.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        MesgResquetBean bean = new MesgResquetBean();
        bean.page = page;
        bean.pageSize = PAGE_SIZE;
        // A stored value of 0 is treated as no user, so uid keeps its default instead.
        if (SpUtil.getInstance().getLongValue("UserIDKey") != 0) {
            bean.uid = SpUtil.getInstance().getLongValue("UserIDKey");
        }
        String strParam = gson.toJson(bean);
        // The JSON is URL-encoded and sent as the only query parameter, param.
        String strUrl = HostConstants.GetPushList + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // Reset only after onFinish returns; a throw before this line leaves the
                        // flag as it was.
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
        // Maps the body into MesgResponBean through the inherited overload.
        return procesData(data, MesgResponBean.class);
    }
}
