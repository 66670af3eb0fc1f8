/*
 * Fetches one goods item's details over GET: the goods id and the stored user id go into a
 * gooddetailbean, which is sent as URL-encoded JSON in the "param" query value. The reply is
 * parsed into a GoodDetailB. That result, or null on any Volley error or parse failure, goes to
 * the listener's onFinish, after which the inherited mRuning flag is cleared. A call made while
 * mRuning is true returns at once with no callback.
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

public class GetGoodDetailModel extends XModel{

	
	final String TAG = "CategoryModel";
	public GetGoodDetailModel(Context context) {
		super(context);
	}

	public void getGoodsDetail(String goodid,final XModelListener listener){
		
		if(mRuning){
			return;
		}
		Gson mGson=new Gson();
		gooddetailbean bean=new gooddetailbean();
		// goodid must be a decimal int string: for "42", goodsId becomes 42. A null, "abc" or a
		// value past Integer.MAX_VALUE throws NumberFormatException here, before any request is
		// queued or the listener is called.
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
						
						listener.onFinish(null);
						mRuning = false;
					}
				});

		// Each model here sets this same tag string, so cancelling by it on the shared queue
		// cancels requests from all of them.
		stringRequest.setTag("TAG Request");
		RequestManager.getRequestQueue().add(stringRequest);
	}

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
