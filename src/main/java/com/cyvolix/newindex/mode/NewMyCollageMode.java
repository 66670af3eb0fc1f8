/*
 * Fetches the stored user's collected goods with an HTTP GET and passes the parsed list to a
 * listener. getCollectionList wraps only the user ID in a UserIdBean, URL-encodes its JSON into
 * the query and queues a Volley request. Success maps the body to CollageReponseBean; any Volley
 * error yields null. mRuning is cleared in both callbacks after the listener returns.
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
import com.cyvolix.newindex.ModeBean.CollageReponseBean;
import com.cyvolix.newindex.ModeBean.UserIdBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

/**
 * Loads the collection list; the result is a CollageReponseBean or null.
 */
public class NewMyCollageMode extends XModel {

    public static final String TAG = "NewMyCollageMode";

    public NewMyCollageMode(Context context) {
        super(context);
    }

    /**
     * The user's collected goods from mine/GetCollectionList.
     */
    public void getCollectionList(final XModelListener listener) {
        // With mRuning set, the call returns and the listener gets no result.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        UserIdBean bean = new UserIdBean();
        // UserIdBean carries only uid, and it is set with no zero check, so the request goes out
        // even when no user is stored.
        bean.uid = SpUtil.getInstance().getLongValue("UserIDKey");
        String strParam = gson.toJson(bean);
        // The JSON is URL-encoded and sent as the query parameter param.
        String strUrl = HostConstants.GetCollectionList + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // Cleared after onFinish, so a throw before it leaves the flag unchanged.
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
        // Every model here uses this same tag, so cancelling the queue by this tag would stop
        // requests from all of them, and a cancelled request calls neither callback.
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String data) {
        // CollageReponseBean comes from the ModeBean package, unlike most of the response beans,
        // which live in bean.
        return procesData(data, CollageReponseBean.class);
    }
}
