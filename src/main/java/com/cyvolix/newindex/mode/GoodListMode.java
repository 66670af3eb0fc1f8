/*
 * Lists goods for one category id. getGoodsListByCat wraps myid in a MidBean, sends it as
 * URL-encoded JSON in the "param" query value of a GET, and passes the Goodbean parsed from the
 * reply, or null, to onFinish. No user id is sent. Both callbacks clear the inherited mRuning flag
 * after notifying the listener, and a call made while the flag is true returns with no request and
 * no callback.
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
import com.cyvolix.newindex.ModeBean.MidBean;
import com.cyvolix.newindex.bean.Goodbean;
import com.cyvolix.newindex.constant.HostConstants;

public class GoodListMode extends XModel {
	
	final String TAG = "CategoryModel";

	public GoodListMode(Context context) {
		super(context);
	}

	public void getGoodsListByCat(int myid ,final XModelListener listener){
		
		if(mRuning){
			return;
		}
		Gson mGson=new Gson();
		MidBean bean=new MidBean();
		// myid is sent unchecked: with myid 3, the JSON holds myId 3 before it is URL-encoded into
		// the query.
		bean.myId=myid;
		String param =mGson.toJson(bean);
		
		String oldStr=HostConstants.GetGoodsListByCat+"?param="+UrlUtils.toURLEncoded(param);
		Log.i(TAG, oldStr);
		
		final StringRequest stringRequest = new StringRequest(Method.GET,oldStr,
				new Response.Listener<String>() {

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
						
						// On the error path the listener gets null without procesData running, and
						// mRuning is reset only after onFinish returns.
						listener.onFinish(null);
						mRuning = false;
					}
				});

		stringRequest.setTag("TAG Request");
		RequestManager.getRequestQueue().add(stringRequest);
	}

	@Override
	public Object procesData(String jsonString) {
		Goodbean tab = null;

		if(jsonString == null)
			return tab;
		
		try {
			Gson gson = new Gson();
			
			// Gson exceptions are swallowed, so a bad body also returns null.
			tab = gson.fromJson(jsonString, Goodbean.class);
		} catch (Exception e) {
		}
		return tab;
	}
}
