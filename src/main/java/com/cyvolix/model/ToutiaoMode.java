/*
 * Fetches one page of the information list from the server and passes the parsed result to a
 * listener supplied by the caller. getInformationList serializes a request bean to JSON,
 * URL-encodes it into a single param query argument and queues a GET on the shared request queue.
 * The success callback passes the body through procesData, which maps it onto TaotiaoBean. The
 * inherited mRuning flag is set before queuing and cleared after each response or error, so calls
 * made while a request is pending are dropped.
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
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.TouTiaoresquestBean;
import com.cyvolix.newindex.bean.TaotiaoBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

public class ToutiaoMode extends XModel {

    public static final String TAG = "BannerBeanMode";
    public ToutiaoMode(Context context) {
        super(context);
    }

    public void getInformationList(int page, final XModelListener l) {
        // A second call while a request is in flight returns without queuing anything, and its
        // listener is never called.
        if (!mRuning) {
            mRuning = true;
            Gson gson = new Gson();
            TouTiaoresquestBean mTouTiaoresquestBean = new TouTiaoresquestBean();
            mTouTiaoresquestBean.page = page;

            // uid is filled in only when the stored user id is nonzero; otherwise the field keeps
            // whatever default the bean gives it.
            if (SpUtil.getInstance().getLongValue("UserIDKey") != 0) {
                mTouTiaoresquestBean.uid = SpUtil.getInstance().getLongValue("UserIDKey");
            }

            // The page size is fixed at 15, and page is passed through exactly as the caller gave
            // it.
            mTouTiaoresquestBean.pageSize = 15;
            String strParam = gson.toJson(mTouTiaoresquestBean);
            // The JSON has to be URL-encoded because its braces, quotes and commas are not valid
            // raw characters in a query string.
            final String strUrl = HostConstants.GetInformationList + "?param=" + UrlUtils.toURLEncoded(strParam);

            Log.i(TAG,strUrl);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {

                            Log.i(TAG, s);
                            Object obj = procesData(s);
                            // obj is null when the body could not be parsed. The flag is cleared
                            // only after the listener returns, so a listener that calls
                            // getInformationList again from here is ignored.
                            l.onFinish(obj);
                            mRuning = false;
                        }
                    },
                    new Response.ErrorListener() {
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

                                /*异常结果*/
                            l.onFinish(null);
                            // Every error type ends here: the listener gets null, the same result
                            // a body that cannot be parsed gives, and the flag is reset so the
                            // next call can run.
                            mRuning = false;
                        }
                    });
            stringRequest.setTag("TAG Request");
            // The tag lets a caller cancel this request through the shared queue together with any
            // others that carry the same tag.
            RequestManager.getRequestQueue().add(stringRequest);
        }
    }

    @Override
    public Object procesData(String JsonData) {
        Object obj = null;

        if (JsonData == null) {
            return obj;
        }

        Gson gson = new Gson();
        try {
            // Gson throws on malformed or mismatched JSON. The catch leaves obj null, so callers
            // see null for both a missing body and a bad one.
            obj = gson.fromJson(JsonData, TaotiaoBean.class);
        } catch (Exception e) {
        }

        return obj;
    }
}
