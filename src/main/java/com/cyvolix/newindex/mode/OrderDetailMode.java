/*
 * Fetches the details of one order for the stored user with an HTTP GET and passes the parsed
 * result to a listener. getOrderDetail puts the user ID and order ID into JSON, URL-encodes it
 * into the query and queues a Volley request. Success maps the body to OrderDetailResponseBean;
 * any Volley error yields null. mRuning is cleared in both callbacks once the listener has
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
import com.cyvolix.newindex.ModeBean.OrderDetailResquestBean;
import com.cyvolix.newindex.bean.OrderDetailResponseBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

/**
 * Loads an order; the result is an OrderDetailResponseBean or null.
 */
public class OrderDetailMode extends XModel {

    public static final String TAG = "OrderDetailMode";

    public OrderDetailMode(Context context) {
        super(context);
    }

    /**
     * One order with goods, coupon, address and agreement from order/GetOrderDetail.
     */
    public void getOrderDetail(long orderId, final XModelListener listener) {
        // With mRuning set, no request is queued and the listener never hears back.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        OrderDetailResquestBean bean = new OrderDetailResquestBean();
        // uid is set with no zero check, so the request goes out even without a stored user.
        bean.uid = SpUtil.getInstance().getLongValue("UserIDKey");
        // orderId is a long, so IDs beyond the int range go into the JSON as they are.
        bean.orderId = orderId;
        String strParam = gson.toJson(bean);
        // The JSON goes URL-encoded as the only query parameter, param.
        String strUrl = HostConstants.GetOrderDetail + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // Cleared after onFinish, so an exception before this line leaves the flag
                        // as it was.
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
        // The tag is shared with every other model here, so cancelling by it affects all of their
        // pending requests at once.
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String data) {
        // Maps the body into OrderDetailResponseBean through the inherited overload.
        return procesData(data, OrderDetailResponseBean.class);
    }
}
