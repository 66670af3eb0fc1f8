/*
 * Runs a goods search for a keyword with an HTTP GET and hands the parsed results to a listener.
 * searchGoodsList puts the stored user ID, the keyword and the current date as text into JSON,
 * URL-encodes it into the query and queues a Volley request. On success procesData maps the body
 * to NewSearchResponseBean; any Volley error yields null. Both callbacks clear mRuning after the
 * listener has run.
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
import com.cyvolix.newindex.ModeBean.NewSearchResquestBean;
import com.cyvolix.newindex.bean.NewSearchResponseBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Goods search; the result is a NewSearchResponseBean or null.
 */
public class NewSearchMode extends XModel {

    public static final String TAG = "NewSearchMode";

    public NewSearchMode(Context context) {
        super(context);
    }

    /**
     * Searches goods by keyword through homepage/SearchGoodsList, with the user and today's date
     * (yyyy-MM-dd).
     */
    public void searchGoodsList(String keyword, final XModelListener listener) {
        // If mRuning is set, the search is not sent and onFinish is not called.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        NewSearchResquestBean bean = new NewSearchResquestBean();
        // uid is set without a zero check, so a guest search still sends the value getLongValue
        // returned.
        bean.uid = SpUtil.getInstance().getLongValue("UserIDKey");
        bean.keyword = keyword;
        // SimpleDateFormat uses the device's default time zone, so near midnight two devices in
        // different zones can send different days.
        bean.date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String strParam = gson.toJson(bean);
        // The keyword sits inside the JSON, so spaces or & in it reach the server only through the
        // encoding of the whole param value.
        String strUrl = HostConstants.SearchGoodsList + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // Reset after the listener returns; a throw in parsing or in onFinish
                        // leaves the flag unchanged.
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
        // The inherited overload maps the body into NewSearchResponseBean.
        return procesData(data, NewSearchResponseBean.class);
    }
}
