/*
 * Fetches and edits the user's profile and loads city lists. Each call is one Volley request on
 * the shared queue, and its reply is parsed by a matching Gson method and passed to an
 * XModelListener. Every request method returns without any callback while the inherited mRuning
 * flag is true, and both the success and error listeners clear it after calling onFinish. The
 * parsers never throw: null input, an empty body, or JSON that does not fit the target class all
 * reach the listener as null. A network error also gives null, so listeners cannot tell these
 * cases apart.
 */
package com.cyvolix.model;

import android.content.Context;
import android.util.Log;

import cn.zenbeno.android.common.util.UrlUtils;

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
import com.cyvolix.network.bean.AllComments;
import com.cyvolix.network.bean.Cities;
import com.cyvolix.network.bean.NewMyInfo;
import com.cyvolix.network.bean.PersonInfoReqParam;
import com.cyvolix.network.bean.PersonIntention;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.UserIdBean;
import com.cyvolix.newindex.bean.ThreeLevelCity;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

import java.util.List;

public class PersonInfoModel extends XModel {

    public static final String TAG = "PersonInfoModel";

    public PersonInfoModel(Context context) {
        super(context);
    }

    /**
     * Sends the edited profile as URL-encoded JSON in the query string of a POST. The request has
     * no getParams override, so it posts no form fields. The reply is read into the bean Response
     * through processResponse.
     */
    public void editUserInfo(final XModelListener listener, final long uid,
                             final List<PersonIntention> personIntentions, final long province,
                             final long city, final String realname, final String gender, final String age,
                             final String occ, final String joined,final String nick,final String identityId) {

        if (mRuning == true) {
            return;
        }
        Gson gson = new Gson();
        PersonInfoReqParam param = new PersonInfoReqParam();
        // The id sent is the long read from SpUtil under UserIDKey, appended to "" to make a
        // decimal string, e.g. 1024 gives "1024".
        param.setUid(SpUtil.getInstance().getLongValue("UserIDKey")+"");
        param.setIntentions(personIntentions);
        param.setProvince(province);
        param.setCity(city);
        param.setRealname(realname);
        param.setNickName(nick);
        param.setIdentityId(identityId);
        // sex starts at 1. A null gender keeps 1, a value equal to the fixed string also gives 1,
        // and any other value that is not null gives 0.
        int sex = 1;
        if (gender != null) {

            if (gender.equals("男"))
                sex = 1;
            else
                sex = 0;
        }
        param.setSex(sex);
        param.setAge(age);
        param.setOcc(occ);
        param.setJoined(joined);

        final String strParam = gson.toJson(param);
        // toURLEncoded escapes the JSON so characters such as {, " and : survive in the query
        // string.
        final String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "mine/EditUserInfo?param=" + UrlUtils.toURLEncoded(strParam);
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "editUserInfo--------------->" + response);
                Object obj = processResponse(response);
                listener.onFinish(obj);
                mRuning = false;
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
                listener.onFinish(null);
                mRuning = false;
            }
        });
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    /**
     * Looks up the profile for uid with a GET whose query carries the UserIdBean as URL-encoded
     * JSON. The reply is parsed into NewMyInfo by processMyInfo.
     */
    public void getUserInfo(final XModelListener listener, final long uid) {

        if (mRuning == true) {
            return;
        }
        Gson gson = new Gson();
        UserIdBean idBean = new UserIdBean();
        idBean.uid = uid;
        final String strParam = gson.toJson(idBean);
        final String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "mine/GetUserInfo?param=" + UrlUtils.toURLEncoded(strParam);

        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "getUserInfo--------------->" + response);
                Object obj = processMyInfo(response);
                listener.onFinish(obj);
                mRuning = false;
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
                listener.onFinish(null);
                mRuning = false;
            }
        });
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    /**
     * Loads a city list from the fixed HostConstants.GetCityList address with no parameters, and
     * parses the reply into ThreeLevelCity by processCity.
     */
    public void getCity(final XModelListener listener) {
        if (mRuning == true) {
            return;
        }
        Gson gson = new Gson();

        final String strUrl = HostConstants.GetCityList;
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "getCity--------------->" + response);
                Object obj = processCity(response);
                listener.onFinish(obj);
                mRuning = false;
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
                listener.onFinish(null);
                mRuning = false;
            }
        });
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    /**
     * Follows the same flow as getCity but uses the API server's GetCity endpoint and parses into
     * Cities by processCity2. The two city methods return different types, so a listener must cast
     * according to which method it called.
     */
    public void getCityYuan(final XModelListener listener) {
        if (mRuning == true) {
            return;
        }
        Gson gson = new Gson();

        final String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "GetCity";
        Log.i(TAG, strUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // This logs under the getCity label as well, so log lines from the two city calls
                // look alike.
                Log.d(TAG, "getCity--------------->" + response);
                Object obj = processCity2(response);
                listener.onFinish(obj);
                mRuning = false;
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
                listener.onFinish(null);
                mRuning = false;
            }
        });
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    /**
     * A body that does not match Cities makes Gson throw, and the catch below turns that into
     * null.
     */
    public Object processCity2(String data) {
        Object obj = null;
        if (data == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            obj = gson.fromJson(data, Cities.class);
        } catch (Exception e) {
            obj = null;
        }
        return obj;
    }

    /**
     * Overrides the parent's one-argument parser. Here it reads replies as AllComments, with the
     * same null handling as the other parsers in this class.
     */
    @Override
    public Object procesData(String data) {
        Object obj = null;
        if (data == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            obj = gson.fromJson(data, AllComments.class);
        } catch (Exception e) {
            obj = null;
        }
        return obj;
    }

    /**
     * The bean class is named in full because Volley's Response is imported under the same simple
     * name.
     */
    public Object processResponse(String data) {
        Object obj = null;
        if (data == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            obj = gson.fromJson(data, com.cyvolix.network.bean.Response.class);
        } catch (Exception e) {
            obj = null;
        }
        return obj;
    }

    /**
     * This uses a plain Gson, so JSON null strings stay null here, unlike LoginModel's parser,
     * which reads them as "".
     */
    public Object processCity(String data) {
        Object obj = null;
        if (data == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            obj = gson.fromJson(data, ThreeLevelCity.class);
        } catch (Exception e) {
            obj = null;
        }
        return obj;
    }

    /**
     * Parses the getUserInfo reply into NewMyInfo.
     */
    public Object processMyInfo(String data) {
        Object obj = null;
        if (data == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            obj = gson.fromJson(data, NewMyInfo.class);
        } catch (Exception e) {
            obj = null;
        }
        return obj;
    }
}
