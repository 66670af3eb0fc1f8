/*
 * Fetches the hot-search list with a parameterless GET to HostConstants.GetHotSearch and passes
 * the HotHistoryBean parsed from the reply, or null, to the listener. No user id or JSON parameter
 * is sent, and only the response is logged, not the URL. The success callback parses the body and
 * the error callback skips parsing. Both notify onFinish before clearing the inherited mRuning
 * flag, and calls made while it is true return silently.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;
import android.util.Log;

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
import com.cyvolix.newindex.ModeBean.HotHistoryBean;
import com.cyvolix.newindex.constant.HostConstants;

public class HotHistortyMode extends XModel{

	
	final String TAG = "CategoryModel";
	public HotHistortyMode(Context context) {
		super(context);
	}

	/**
	 * Returns with no request and no callback when mRuning is true, so a caller waiting on
	 * onFinish gets nothing in that case.
	 */
	public void getHotSearch(final XModelListener listener){
		
		if(mRuning){
			return;
		}
		
		
		
		String strUrl =HostConstants.GetHotSearch;
		
		final StringRequest stringRequest = new StringRequest(Method.GET,strUrl,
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
						
						listener.onFinish(null);
						mRuning = false;
					}
				});

		stringRequest.setTag("TAG Request");
		RequestManager.getRequestQueue().add(stringRequest);
	}

	@Override
	public Object procesData(String jsonString) {
		HotHistoryBean tab = null;

		// A null body or a Gson exception yields null.
		if(jsonString == null)
			return tab;
		
		try {
			Gson gson = new Gson();
			
			tab = gson.fromJson(jsonString, HotHistoryBean.class);
		} catch (Exception e) {
		}
		return tab;
	}
}
