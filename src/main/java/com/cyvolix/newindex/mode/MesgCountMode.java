/*
 * Fetches a message count from the GetPushCount endpoint. getPushCount sends the stored user id as
 * URL-encoded JSON in the "param" query value of a GET and hands the parsed MesgCountBean, or
 * null, to the listener. Success runs procesData and failure skips it; both then call onFinish and
 * reset the inherited mRuning flag. While that flag is true, a call is dropped without a callback.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;
import android.util.Log;

import cn.zenbeno.android.common.util.UrlUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.GetMesgCountBean;
import com.cyvolix.newindex.bean.MesgCountBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

public class MesgCountMode extends XModel {

	final String TAG = "CategoryModel";

	public MesgCountMode(Context context) {
		super(context);
	}

	public void getPushCount(final XModelListener listener) {

		if (mRuning) {
			return;
		}
		Gson mGson = new Gson();
		GetMesgCountBean bean = new GetMesgCountBean();
		// The id is read twice from SpUtil. A stored 0 leaves bean.uid as GetMesgCountBean sets
		// it, so no stored id is sent.
		if (SpUtil.getInstance().getLongValue("UserIDKey") != 0) {
			bean.uid = SpUtil.getInstance().getLongValue("UserIDKey");
		}
		
		String param = mGson.toJson(bean);

		String oldStr = HostConstants.GetPushCount + "?param=" + UrlUtils.toURLEncoded(param);
		Log.i(TAG, oldStr);

		final StringRequest stringRequest = new StringRequest(Method.GET, oldStr, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i(TAG, response);
				Object obj = procesData(response);
				listener.onFinish(obj);
				mRuning = false;
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof NetworkError) {
				} else if (error instanceof ClientError) {
				} else if (error instanceof ServerError) {
				} else if (error instanceof AuthFailureError) {
				} else if (error instanceof ParseError) {
				} else if (error instanceof NoConnectionError) {
				} else if (error instanceof TimeoutError) {
				}

				// A failed request and an unparsable success both reach the listener as null, so
				// null alone cannot tell them apart.
				listener.onFinish(null);
				mRuning = false;
			}
		});

		stringRequest.setTag("TAG Request");
		RequestManager.getRequestQueue().add(stringRequest);
	}

	@Override
	public Object procesData(String jsonString) {
		MesgCountBean tab = null;

		// A null body returns before any Gson instance is created.
		if (jsonString == null)
			return tab;

		try {
			Gson gson = new Gson();
			tab = gson.fromJson(jsonString, MesgCountBean.class);
		} catch (Exception e) {
		}
		return tab;
	}
}
