/*
 * Requests a class list over GET, sending the stored user id as URL-encoded JSON in a "param"
 * query value, and passes the parsed NewMyCouseBean, or null, to the caller's listener. Both
 * Volley callbacks report through onFinish and then clear the inherited mRuning flag. While that
 * flag is true, getClassList returns without sending anything or calling back.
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
import com.cyvolix.newindex.ModeBean.UserIdBean;
import com.cyvolix.newindex.bean.NewMyCouseBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

public class GetClassListMode extends XModel{

	
	final String TAG = "CategoryModel";
	public GetClassListMode(Context context) {
		super(context);
	}


	public void getClassList(final XModelListener listener){
		if(mRuning){
			return;
		}
		Gson mGson=new Gson();
		UserIdBean bean=new UserIdBean();
		// A stored "UserIDKey" of 0 leaves bean.uid as UserIdBean sets it, so the request then
		// carries no stored id.
		if(SpUtil.getInstance().getLongValue("UserIDKey")!=0)
		{
			bean.uid=SpUtil.getInstance().getLongValue("UserIDKey");
		}
		String param =mGson.toJson(bean);
		
		String oldStr=HostConstants.GetClassList+"?param="+UrlUtils.toURLEncoded(param);
		Log.i(TAG, oldStr);
		
		final StringRequest stringRequest = new StringRequest(Method.GET,oldStr,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i(TAG, response);
						Object obj = procesData(response);
						// onFinish runs before mRuning is cleared, so a call made from inside the
						// listener sees the flag as it stood during this request.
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

	/**
	 * Yields null for a null body or for any exception Gson throws, such as on malformed JSON. So
	 * null also reaches the listener when the request succeeds but the body cannot be parsed.
	 */
	@Override
	public Object procesData(String jsonString) {
		NewMyCouseBean tab = null;

		if(jsonString == null)
			return tab;
		
		try {
			Gson gson = new Gson();
			
			tab = gson.fromJson(jsonString, NewMyCouseBean.class);
		} catch (Exception e) {
		}
		return tab;
	}
}
