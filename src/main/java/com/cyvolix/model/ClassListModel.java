/*
 * Fetches course lists from the server's GetClassList endpoint; the methods differ mainly in the
 * type value and extra fields they put into a ClassListReqParam. Each method serialises the
 * parameter object to JSON with Gson and queues a Volley StringRequest on the queue from
 * RequestManager. Every outcome is reported through XModelListener.onFinish, with procesData
 * turning the response text into a ClassList or null. In the four cached list methods, a
 * successful response is passed to cacheDataWithName under a per-method key, and a failed request
 * reads that same key back from mModelDao. The listener therefore gets either fresh data, the last
 * stored data, or null.
 */
package com.cyvolix.model;

import android.content.Context;
import android.util.Log;

import cn.zenbeno.android.common.util.UrlUtils;
import cn.zenbeno.android.common.util.XDateUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.network.bean.ClassList;
import com.cyvolix.network.bean.ClassListReqParam;
import com.cyvolix.network.bean.Status;
import com.cyvolix.network.comm.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Relies on members inherited from XModel: mModelDao for stored responses, mRuning as a busy flag,
 * and cacheDataWithName.
 */
public class ClassListModel extends XModel {

    public static final String TAG = "ClassListModel";

    /** ClassListModel */
    public ClassListModel(Context context) {
        super(context);
    }

    /**
     * 获取广告课程列表数据
     */
    public void getADClassList(Object data, XModelListener listener) {
        // Type 1 request stamped with the current date from XDateUtils.getCurrDateUT.
        Gson gson = new Gson();
        ClassListReqParam objParam = new ClassListReqParam();
        objParam.setType(1);
        objParam.setDate(XDateUtils.getCurrDateUT());

        String param = gson.toJson(objParam);
        Log.d(TAG, "param = " + param);

        // The JSON is passed through UrlUtils.toURLEncoded and sent as the value of the single
        // query parameter param, because characters such as braces and quotes cannot appear raw in
        // a URL.
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "GetClassList?param=" + UrlUtils.toURLEncoded(param);
        Log.d(TAG, "strUrl = " + strUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "strUrl = " + response);
                // procesData returns null when the body cannot be parsed as a ClassList, so the
                // listener can receive null even after a successful HTTP response.
                Object tobj = procesData( response );
                listener.onFinish( tobj );

                // Runs after the listener has been notified. The key ADClassList must stay
                // identical to the one read in the error path below, or the fallback finds
                // nothing. The cast needs the parsed object to be a Status; a null parse result
                // passes through the cast as null.
                cacheDataWithName( "ADClassList", response, (Status)tobj );
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(TAG, "strUrl = " + volleyError);
                if (volleyError instanceof NetworkError) {

                } else if (volleyError instanceof ClientError) {

                } else if (volleyError instanceof ServerError) {

                } else if (volleyError instanceof AuthFailureError) {

                } else if (volleyError instanceof ParseError) {

                } else if (volleyError instanceof NoConnectionError) {

                } else if (volleyError instanceof TimeoutError) {

                }

                // 请求失败时使用缓存数据
                if (mModelDao == null) {
                    listener.onFinish(null);
                }
                else {
                    // The stored text goes through the same procesData as a live response, so if
                    // the DAO returns null, the listener receives null.
                    String tData = mModelDao.getDataWithModelName("ADClassList");
                    Object obj = procesData( tData );
                    listener.onFinish( obj );
                }
            }
        });

        // All requests in these models share this tag, so a single cancelAll with it on the queue
        // would cancel every one of them.
        stringRequest.setTag("TAG Request");
        // Volley runs the request asynchronously, so this method returns before either callback
        // fires.
        RequestManager.getRequestQueue().add(stringRequest);
    }

    /*
    * 获取 专业课程数据
    * */
    public void getSECClassList(Object data, XModelListener listener) {
        Gson gson = new Gson();
        ClassListReqParam objParam = new ClassListReqParam();
        // Same flow as getADClassList, but with type 2 and the SECClassList cache key.
        objParam.setType(2);
        objParam.setDate(XDateUtils.getCurrDateUT());

        String param = gson.toJson(objParam);
        Log.d(TAG, "param = " + param);

        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "GetClassList?param=" + UrlUtils.toURLEncoded(param);
        Log.d(TAG, "strUrl = " + strUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Object tobj = procesData( response );
                listener.onFinish( tobj );

                // The cache key must match the SECClassList lookup in the error path.
                cacheDataWithName( "SECClassList", response, (Status)tobj );
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError instanceof NetworkError) {

                } else if (volleyError instanceof ClientError) {

                } else if (volleyError instanceof ServerError) {

                } else if (volleyError instanceof AuthFailureError) {

                } else if (volleyError instanceof ParseError) {

                } else if (volleyError instanceof NoConnectionError) {

                } else if (volleyError instanceof TimeoutError) {

                }
                // On failure, falls back to the data stored under SECClassList, or to null when
                // there is no DAO.
                if (mModelDao == null) {
                    listener.onFinish(null);
                }
                else {
                    String tData = mModelDao.getDataWithModelName("SECClassList");
                    Object obj = procesData( tData );
                    listener.onFinish( obj );
                }
            }
        });

        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    /**
     * 类别课程列表
     * @param data
     * @param listener
     */
    public void getCLFClassList(final int ntype,Object data, XModelListener listener) {
        Gson gson = new Gson();
        ClassListReqParam objParam = new ClassListReqParam();
        // Type 4 also carries the caller's category id in classifyid.
        objParam.setType(4);
        objParam.setDate(XDateUtils.getCurrDateUT());
        objParam.setClassifyid(ntype);

        String param = gson.toJson(objParam);
        Log.d(TAG, "param = " + param);

        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "GetClassList?param=" + UrlUtils.toURLEncoded(param);
        Log.d(TAG, "strUrl = " + strUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "getCLFClassList = " + response);
                Object tobj = procesData( response );
                listener.onFinish( tobj );

                // The key includes the category, so each category has its own cache entry; for
                // example, ntype 7 gives CLFClassList7, and the error path rebuilds exactly that
                // key from the captured ntype.
                cacheDataWithName( "CLFClassList" + ntype, response, (Status)tobj );
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError instanceof NetworkError) {

                } else if (volleyError instanceof ClientError) {

                } else if (volleyError instanceof ServerError) {

                } else if (volleyError instanceof AuthFailureError) {

                } else if (volleyError instanceof ParseError) {

                } else if (volleyError instanceof NoConnectionError) {

                } else if (volleyError instanceof TimeoutError) {

                }

                if (mModelDao == null) {
                    listener.onFinish(null);
                }
                else {
                    // Reads back the entry for this category only, so a failure never returns
                    // another category's list.
                    String tData = mModelDao.getDataWithModelName("CLFClassList" + ntype);
                    Object obj = procesData( tData );
                    listener.onFinish( obj );
                }
            }
        });

        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);

    }

    /**
     * 获取我的课程列表数据
     *
     * @param uID
     * @param SessionID
     * @param listener
     */
    public void getMyClassList(final int uID, String SessionID, Object data, XModelListener listener) {

        // Sends a request only while mRuning is false; when it is true, the call returns without
        // ever invoking the listener.
        if(!mRuning) {

            Gson gson = new Gson();
            ClassListReqParam objParam = new ClassListReqParam();
            objParam.setType(3);
            objParam.setDate(XDateUtils.getCurrDateUT());
            // The user id and session id travel URL-encoded inside the query string together with
            // type 3.
            objParam.setUserid(uID);
            objParam.setSessionid(SessionID);

            String param = gson.toJson(objParam);

            String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "GetClassList?param=" + UrlUtils.toURLEncoded(param);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Object tobj = procesData( response );
                    listener.onFinish( tobj );
                    // The flag is cleared before caching, so a new call is accepted even if
                    // caching throws.
                    mRuning = false;

                    // The key embeds the user id; for example, uID 42 gives MyClassList:42, so
                    // different users' lists are kept apart and the error path reads only the
                    // matching user's entry.
                    cacheDataWithName( "MyClassList:" + uID, response, (Status)tobj );
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (volleyError instanceof NetworkError) {

                    } else if (volleyError instanceof ClientError) {

                    } else if (volleyError instanceof ServerError) {

                    } else if (volleyError instanceof AuthFailureError) {

                    } else if (volleyError instanceof ParseError) {

                    } else if (volleyError instanceof NoConnectionError) {

                    } else if (volleyError instanceof TimeoutError) {

                    }

                    if (mModelDao == null) {
                        listener.onFinish(null);
                    }
                    else {
                        String tData = mModelDao.getDataWithModelName("MyClassList:" + uID);
                        Object obj = procesData( tData );
                        listener.onFinish( obj );
                    }
                    // Both callbacks clear the flag; otherwise every later getMyClassList call
                    // would be skipped.
                    mRuning = false;
                }
            });

            stringRequest.setTag("TAG Request");
            RequestManager.getRequestQueue().add(stringRequest);
        }


    }

    /** 搜索课程列表 */
    public void seachClassList(String texSeach, String SessionID, Object data, XModelListener listener) {
        Gson gson = new Gson();
        ClassListReqParam objParam = new ClassListReqParam();
        // Type 5 sends the search text in seachtxt. Search results are neither cached nor read
        // from the DAO.
        objParam.setType(5);
        objParam.setDate(XDateUtils.getCurrDateUT());
        objParam.setSeachtxt(texSeach);

        final String param = gson.toJson(objParam);
        Log.d(TAG, "param = " + param);

        // No query string here; the JSON goes in the POST body through getParams below.
        String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "GetClassList";
        Log.d(TAG, "strUrl = " + strUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Object tobj = procesData( response );
                listener.onFinish( tobj );
                Log.i("ding", "seachClassList----------->"+response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError instanceof NetworkError) {

                } else if (volleyError instanceof ClientError) {

                } else if (volleyError instanceof ServerError) {

                } else if (volleyError instanceof AuthFailureError) {

                } else if (volleyError instanceof ParseError) {

                } else if (volleyError instanceof NoConnectionError) {

                } else if (volleyError instanceof TimeoutError) {

                }

                // With no cache fallback, a failed search always reports null.
                listener.onFinish(null);
            }
        }){

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Returns Volley's default headers unchanged.
                Map<String,String> map = super.getHeaders();
                return map;
            }

            // 重写getParams，传入请求体的参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map into the POST body, so the server receives one
                // field, param, holding the JSON text captured as the final variable param.
                Map<String, String> map = new HashMap<String, String>();
                map.put("param", param);
                return map;
            }
        };

        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String data) {
        // Null input, for example from a missing cache entry, returns null without calling Gson.
        if( data == null  ) return null;
        
        Gson gson = new Gson();
        ClassList obj = null;
        try {
            // Any parse exception is swallowed and obj stays null, so malformed JSON reaches
            // callers as null rather than as an exception.
            obj = gson.fromJson(data, ClassList.class);
        } catch (Exception e) {
        }
        return obj;
    }
}
