/*
 * Loads the detail record for a goods item. getGoodsDetail turns the string id into an int and
 * adds the stored user id when it is non-zero. It then serialises both to JSON, URL-encodes that
 * as the "param" query value and queues a GET through RequestManager. The success path parses the
 * body with procesData, and both paths hand the outcome to onFinish and then reset mRuning; while
 * that flag is true, a call sends nothing.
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
import com.cyvolix.newindex.ModeBean.gooddetailbean;
import com.cyvolix.newindex.bean.GoodDetailB;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

public class GetGoodDetailModel2 extends XModel{

	
	final String TAG = "CategoryModel";
	public GetGoodDetailModel2(Context context) {
		super(context);
	}

	public void getGoodsDetail(String goodid,final XModelListener listener){
		
		if(mRuning){
			return;
		}
		Gson mGson=new Gson();
		gooddetailbean bean=new gooddetailbean();
		// Integer.parseInt throws for a null, non-numeric or out-of-range goodid, so such a call
		// fails synchronously and no callback ever runs.
		int x=Integer.parseInt(goodid);
		bean.goodsId=x;
		if(SpUtil.getInstance().getLongValue("UserIDKey")!=0)
		{
			bean.uid=SpUtil.getInstance().getLongValue("UserIDKey");
		}
		String param =mGson.toJson(bean);
		
		String oldStr=HostConstants.newindex_goods_detail+"?param="+UrlUtils.toURLEncoded(param);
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
						
						// Null here covers every Volley error, whatever its subclass, so the
						// listener sees the same value as for an unparsable response.
						listener.onFinish(null);
						mRuning = false;
					}
				});

		stringRequest.setTag("TAG Request");
		RequestManager.getRequestQueue().add(stringRequest);
	}

	/**
	 * Returns the GoodDetailB that Gson builds from the body, or null when the body is null or
	 * Gson throws.
	 */
	@Override
	public Object procesData(String jsonString) {
		GoodDetailB tab = null;

		if(jsonString == null)
			return tab;
		
		try {
			Gson gson = new Gson();
			
			tab = gson.fromJson(jsonString, GoodDetailB.class);
		} catch (Exception e) {
		}
		return tab;
	}
}
