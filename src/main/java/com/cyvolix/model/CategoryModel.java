/*
 * Serves category data from the API through three GET calls on the shared Volley queue. The two
 * parameterless lists share getCategoryTree, which takes the endpoint path and the target type and
 * parses the reply into that type. The sub-category call sends the category id as URL-encoded JSON
 * and parses the reply into CourseCategory. Each result, or null on a network error, goes to the
 * XModelListener. The inherited mRuning flag gates every call and is cleared after the listener
 * returns.
 */
package com.cyvolix.model;

import android.content.Context;
import android.util.Log;

import cn.zenbeno.android.common.util.UrlUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.network.bean.CategoryReqParam;
import com.cyvolix.network.bean.CourseCategory;
import com.cyvolix.network.bean.LoveClasseBean;
import com.cyvolix.network.bean.RootCategory;
import com.cyvolix.network.comm.RequestManager;

import java.lang.reflect.Type;

/**
 * Category lists.
 */
public class CategoryModel extends XModel {

    public static final String TAG = "CategoryModel";

    public CategoryModel(Context context) {
        super(context);
    }

    /**
     * The root categories and the category banners of the older category screens, from
     * GetRootCategory. The result is a RootCategory or null.
     */
    public void getRootCategory(final XModelListener listener) {
        getCategoryTree(NetworkUrlDefine.COM_GET_ROOTCATEGORY, RootCategory.class, listener);
    }

    /**
     * The interest categories (two levels) for the interest picker, from goods/GetIntentionCategory
     * (NetworkUrlDefine.newlove). The result is a LoveClasseBean or null.
     */
    public void getIntentionCategory(final XModelListener listener) {
        getCategoryTree(NetworkUrlDefine.newlove, LoveClasseBean.class, listener);
    }

    /**
     * Shared GET for endpoints with no parameters: path is appended to API_SERVER_ROOT and the
     * reply is parsed into the given type, so one body serves both RootCategory and
     * LoveClasseBean.
     */
    private void getCategoryTree(String path, final Type type, final XModelListener listener) {
        // A call made while mRuning is set is dropped, and the listener is never called.
        if (mRuning) {
            return;
        }
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + path;
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        // Parses with the passed type rather than through the procesData(String)
                        // override, so the result type follows the public method that was called.
                        Object obj = procesData(response, type);
                        listener.onFinish(obj);
                        // Cleared only after onFinish returns, so an exception thrown in the
                        // listener leaves the flag set.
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
        // Shares its tag with the other models, so cancelling by that tag stops their requests
        // too.
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    /**
     * The sub-categories of one category, from GetCategory with {"myid": id}. The result is a
     * CourseCategory or null.
     */
    public void getCategoryWithID(int id, final XModelListener listener) {
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        // Example: id 14 becomes a CategoryReqParam with myid 14, which Gson serialises and which
        // is URL-encoded after "?param=".
        CategoryReqParam reqParam = new CategoryReqParam();
        reqParam.setMyid(id);
        String strParam = gson.toJson(reqParam);
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + NetworkUrlDefine.COM_GET_CATEGORY + "?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        // Goes through procesCategory, so only this call yields a CourseCategory.
                        Object obj = procesCategory(response);
                        listener.onFinish(obj);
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
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    public Object procesCategory(String data) {
        return procesData(data, CourseCategory.class);
    }

    @Override
    public Object procesData(String data) {
        return procesData(data, LoveClasseBean.class);
    }
}
