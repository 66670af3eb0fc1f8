/*
 * Picks one of two homepage endpoints by the tab's classId, sends a GET with a URL-encoded JSON
 * "param", and gives the XModelListener the reply parsed as IndexListBean, or null on a network
 * error. The recommend tab sends the stored user id; every other tab sends the category id. The
 * inherited mRuning flag gates the call and is cleared after the listener runs.
 */
package com.cyvolix.model;

import android.content.Context;
import android.util.Log;

import cn.zenbeno.android.common.util.UrlUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.MidBean;
import com.cyvolix.newindex.ModeBean.UserIdBean;
import com.cyvolix.newindex.bean.IndexListBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

/**
 * Loads the list shown under a home tab; the result is an IndexListBean or null.
 */
public class GoodlistMode extends XModel {

    public static final String TAG = "GoodlistMode";

    public GoodlistMode(Context context) {
        super(context);
    }

    /**
     * One home tab's sections (live / goods / ad). classId 0 is the recommend tab; any other value
     * is the category myid of that tab.
     */
    public void getGoodsList(int classId, final XModelListener listener) {
        // A call made while mRuning is set returns without calling the listener.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        String strUrl;
        // 0: homepage/GetRecommendList {uid}; else homepage/GetGoodsList {myId} (HostConstants).
        if (classId == 0) {
            UserIdBean bean = new UserIdBean();
            // The user id is read from the stored "UserIDKey" preference.
            bean.uid = SpUtil.getInstance().getLongValue("UserIDKey");
            // HostConstants values are used as full URLs, without the API_SERVER_ROOT prefix that
            // the other models add.
            strUrl = HostConstants.newindex_recommend_content + "?param=" + UrlUtils.toURLEncoded(gson.toJson(bean));
        } else {
            MidBean bean = new MidBean();
            // Example: classId 7 sends a MidBean with myId 7 to GetGoodsList; classId 0 never
            // reaches this branch.
            bean.myId = classId;
            strUrl = HostConstants.GetGoodsList + "?param=" + UrlUtils.toURLEncoded(gson.toJson(bean));
        }
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // Cleared after onFinish, so a reload started inside the listener still
                        // sees the old flag.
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
        return procesData(data, IndexListBean.class);
    }
}
