/*
 * Loads category data by POSTing a JSON "param" form field to HostConstants.GetCategory and passes
 * the parsed IndexLandscapeBean, or null, to the listener. getCategory chooses what the JSON
 * describes: the stored user id, or, when that id is 0, the saved interest list if there is one.
 * The Volley callbacks either parse or skip parsing, then call onFinish and clear the inherited
 * mRuning flag. Calls return silently while that flag is true.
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
import com.cyvolix.network.bean.Intention;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.IndexClassResquestBean;
import com.cyvolix.newindex.bean.IndexLandscapeBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexClassMode extends XModel{

	
	final String TAG = "CategoryModel";
	public IndexClassMode(Context context) {
		super(context);
	}

	public void getCategory(final XModelListener listener){
		
		if(mRuning){
			return;
		}
		Gson mGson=new Gson();
		IndexClassResquestBean bean=new IndexClassResquestBean();
		// A stored id of 0 takes this branch. The "saveInterst" list is attached only when it is
		// non-null and non-empty, so with no id and no interests the bean goes out with neither
		// field set.
		if(SpUtil.getInstance().getLongValue("UserIDKey")==0)
		{
			 List<Intention> list=SpUtil.getInstance().getList("saveInterst");
			 if(list!=null&&list.size()>0)
			 {
				 bean.intentions=list;
			 }
		}
		else
		{
			bean.uid=SpUtil.getInstance().getLongValue("UserIDKey");
		}
		// param is final so the anonymous request subclass can read it inside getParams.
		final String param =mGson.toJson(bean);
		
		String url =HostConstants.GetCategory;
		
		final StringRequest stringRequest = new StringRequest(Method.POST,url,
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
				}){
					// Volley calls getParams to build the POST body and form-encodes this one
					// entry, so the JSON is not URL-encoded by hand here.
					@Override
					protected Map<String, String> getParams() throws AuthFailureError {
						Map<String,String> map=new HashMap<String, String>();
						map.put("param", param);
						return map;
					}
				};
		stringRequest.setTag("TAG Request");
		RequestManager.getRequestQueue().add(stringRequest);
	}

	@Override
	public Object procesData(String jsonString) {
		IndexLandscapeBean tab = null;

		if(jsonString == null)
			return tab;
		
		try {
			Gson gson = new Gson();
			
			tab = gson.fromJson(jsonString, IndexLandscapeBean.class);
		} catch (Exception e) {
		}
		return tab;
	}
}
