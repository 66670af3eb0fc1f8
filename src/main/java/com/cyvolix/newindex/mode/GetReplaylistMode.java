/*
 * Pages through the replies to one comment. getReplyCommentList packs commentId, page and pageSize
 * into a GetReplaylistResquestBean, sends it as URL-encoded JSON in a GET "param" query value, and
 * delivers the parsed ReplayListReponseBean, or null, to the listener. No stored user id is added.
 * Each callback calls onFinish before resetting the inherited mRuning flag, and a call made while
 * that flag is true is ignored without a callback.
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
import com.cyvolix.newindex.ModeBean.GetReplaylistResquestBean;
import com.cyvolix.newindex.bean.ReplayListReponseBean;
import com.cyvolix.newindex.constant.HostConstants;

public class GetReplaylistMode extends XModel {

	final String TAG = "CategoryModel";

	public GetReplaylistMode(Context context) {
		super(context);
	}

	public void getReplyCommentList(int commentId , int page , int pageSize ,  final XModelListener listener) {

		if (mRuning) {
			return;
		}
		Gson mGson = new Gson();
		GetReplaylistResquestBean bean = new GetReplaylistResquestBean();
		// The three ints are copied as given, with no range check. For commentId 7, page 2 and
		// pageSize 20, those numbers go into the JSON unchanged, and zero or negative values are
		// sent just the same.
		bean.commentId = commentId ; 
		bean.page = page ; 
		bean.pageSize = pageSize ; 
		
		String param = mGson.toJson(bean);

		String oldStr = HostConstants.GetReplyCommentList + "?param=" + UrlUtils.toURLEncoded(param);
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

				listener.onFinish(null);
				mRuning = false;
			}
		});

		stringRequest.setTag("TAG Request");
		RequestManager.getRequestQueue().add(stringRequest);
	}

	@Override
	public Object procesData(String jsonString) {
		ReplayListReponseBean tab = null;

		if (jsonString == null)
			return tab;

		try {
			Gson gson = new Gson();
			// A malformed body makes Gson throw, and the empty catch turns that into a null
			// result.
			tab = gson.fromJson(jsonString, ReplayListReponseBean.class);
		} catch (Exception e) {
		}
		return tab;
	}
}
