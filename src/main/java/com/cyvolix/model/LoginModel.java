/*
 * Sends login, logout and SMS-code requests to the API server through the shared Volley queue, and
 * hands each parsed result to an XModelListener. Both login methods turn a request bean into JSON
 * and post it as the form field "param". On success they cache the raw reply under a per-user key;
 * on failure an automatic login is answered from that cache. Either way they then queue a login
 * report through pushLoginInfo. The inherited flag mRuning is shared by all methods: a login or
 * logout call made while it is true returns without any callback, and every completion path clears
 * it after notifying the listener.
 */
package com.cyvolix.model;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.DefaultRetryPolicy;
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
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.cyvolix.UniteTools.EncodeTools;
import com.cyvolix.UniteTools.LogUtil;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.app.MainApplication;
import com.cyvolix.define.InfoType;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.login.UserLogin;
import com.cyvolix.network.bean.CodeToken;
import com.cyvolix.network.bean.LoginCodeParam;
import com.cyvolix.network.bean.LoginInfomation;
import com.cyvolix.network.bean.LoginReqParam;
import com.cyvolix.network.bean.Logined;
import com.cyvolix.network.bean.LogoutReqParam;
import com.cyvolix.network.bean.SendIdentifyingCodeParam;
import com.cyvolix.network.bean.Status;
import com.cyvolix.network.comm.InfoManager;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.network.comm.NetTaskManager;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.constant.AppConstants;
import com.cyvolix.until.SpUtil;
import com.cyvolix.until.ToastUtil;
import com.cyvolix.until.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LoginModel extends XModel {

	public static final String TAG = "LoginModel";

	public LoginModel(Context context) {
		super(context);
		this.mmContext = context;
	}

	/**
	 * Logs in with user name and password. isnotDefaultLogin only changes the failure path: 2 gets
	 * null plus a toast, and any other value gets the cached reply. Each completed request gives
	 * the listener exactly one onFinish call.
	 */
	public void LoginWithUserName(final UserLogin.LoginInfo logininfo, final int isnotDefaultLogin, final XModelListener listener) {
		if (mRuning == true) {
			return;
		}
		boolean isupload = SpUtil.getInstance().getBooleanValue("isuploadclearAihao");
		final String username = logininfo.mUserName;
		final String password = logininfo.mPassWord;
		Gson gson = new Gson();
		LoginReqParam reqParam = new LoginReqParam();
		reqParam.setUsername(username);
		reqParam.setPassword(password);
		reqParam.setDeviceid(logininfo.mImei);
		reqParam.setPlatform(0);
		reqParam.setDeviceToken(MainApplication.getInstance().mdeviceToken);
		// The delete-intention flag is sent only when the preference isuploadclearAihao reads
		// false.
		if (isupload == false)
			reqParam.setDelIntention("1");
		// The whole bean becomes one JSON string, which getParams below sends as the single form
		// field "param".
		final String strParam = gson.toJson(reqParam);
		String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "Login";
		Log.i(TAG, strUrl);
		StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogUtil.i("LoginWithUserName", "===>" + response);
				// procesData parses into Logined and returns null for a null, empty or malformed
				// body; that null goes unchanged to the listener and to the cache call.
				Status status = (Status) procesData(response);
				listener.onFinish(status);
				mRuning = false;
				// The cache key joins the prefix and the user name, e.g. user "alice" gives
				// "Login:alice". The error path below reads the same key, and LogoutWithLoginInfo
				// removes it.
				cacheDataWithName("Login" + ":" + username, response, status);
				// Reports the session as online (1) after a server reply; the fallback path below
				// reports 0 instead.
				pushLoginInfo(1);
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
				// Without a DAO there is no cache to fall back on, so the listener just gets null
				// and no login report is queued.
				if (mModelDao == null) {
					listener.onFinish(null);
				} else {
					// If nothing is stored under this key and this returns null, procesData
					// returns null as well.
					String tData = mModelDao.getDataWithModelName("Login" + ":" + username);
					// Only the automatic login with the saved credentials (1) falls back to the cached
					// result; a login the user typed (2) is never answered from the cache.
					listener.onFinish(isnotDefaultLogin == 2 ? null : procesData(tData));
					// The offline report (0) is queued even when the cached value was null or was
					// ignored because isnotDefaultLogin is 2.
					pushLoginInfo(0);
				}
				mRuning = false;
				// Only a login the user typed (2) shows the failure toast; an automatic login
				// fails without any visible message.
				if (isnotDefaultLogin == 2) {
					ToastUtil.show("登录失败");
				}

			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("param", strParam);
				return map;
			}
		};
		// The shared tag lets every request from this model be cancelled together through
		// RequestQueue.cancelAll with the same string.
		stringRequest.setTag("TAG Request");
		// DefaultRetryPolicy takes (timeoutMs, maxRetries, backoff). The first attempt waits 500
		// 000 ms. With one retry and a multiplier of 1.0, the retry waits 500 000 + 500 000 × 1.0
		// = 1 000 000 ms before the error listener runs.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(500 * 1000, 1, 1.0f));
		RequestManager.getRequestQueue().add(stringRequest);
	}

	/**
	 * Logs in with a phone number and the SMS code icode, using the same success, fallback and
	 * toast rules as LoginWithUserName. logininfo.mImei is sent as guid, while the IMEI, Android
	 * id and OpenUDID come from Utils.
	 */
	public void LoginWithPhone(final UserLogin.LoginInfo logininfo, String icode, final int isnotDefaultLogin, final XModelListener listener) {
		if (mRuning == true) {
			return;
		}

		boolean isupload = SpUtil.getInstance().getBooleanValue("isuploadclearAihao");
		final String username = logininfo.mUserName;
		Gson gson = new Gson();
		LoginCodeParam reqParam = new LoginCodeParam();
		reqParam.setCode(icode);
		reqParam.setPhone(username);
		reqParam.setGuid(logininfo.mImei);
		reqParam.setChannel(AppConstants.guangwang);
		reqParam.setImei(Utils.getImei());
		reqParam.setAndroidid(Utils.getandroidId());
		reqParam.setOpenudid(Utils.getOpenUDID());
		reqParam.setPlatform(0);
		reqParam.setDeviceToken(MainApplication.getInstance().mdeviceToken);
		reqParam.setJqAdmin(AppConstants.jqAdmin);
		reqParam.setRuleId(AppConstants.ruleIdProduct);
		if (isupload == false)
			reqParam.setDelIntention("1");
		final String strParam = gson.toJson(reqParam);
		String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "LoginWithCode";
		Log.i(TAG, strParam);
		StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Status status = (Status) procesData(response);
				listener.onFinish(status);
				mRuning = false;
				// The "CodeLogin:" prefix keeps phone-login replies apart from password-login
				// replies, so one kind never answers the other's fallback.
				cacheDataWithName("CodeLogin" + ":" + username, response, status);
				pushLoginInfo(1);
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
				} else {
					// Reads the entry that the success path above wrote for the same phone number.
					String tData = mModelDao.getDataWithModelName("CodeLogin" + ":" + username);
					// Only the automatic login with the saved credentials (1) falls back to the cached
					// result; a login the user typed (2) is never answered from the cache.
					listener.onFinish(isnotDefaultLogin == 2 ? null : procesData(tData));
					pushLoginInfo(0);
				}
				mRuning = false;

				if (isnotDefaultLogin == 2) {
					ToastUtil.show("登录失败");
				}

			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("param", strParam);
				return map;
			}
		};
		stringRequest.setTag("TAG Request");
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(500 * 1000, 1, 1.0f));
		RequestManager.getRequestQueue().add(stringRequest);
	}

	/**
	 * Builds a LoginInfomation snapshot of the user currently held by LoginManager, adds device
	 * data from InfoManager, and queues it under InfoType.LOGININFO. online is 1 after a server
	 * reply and 0 after a failure. Nothing is queued unless LoginManager reports a logged-in user.
	 * Both login paths call this after listener.onFinish, so any state the listener has stored in
	 * LoginManager is already visible here.
	 */
	public void pushLoginInfo(int online) {
		if (LoginManager.getInstance().mUserLogin != null &&  LoginManager.getInstance().mUserLogin.isLogined()) {
			LoginInfomation info = new LoginInfomation();
			UserLogin.LoginInfo linfo =  LoginManager.getInstance().mUserLogin.mLoginInfo;
			info.setUid(linfo.mUserID);
			info.setUname(linfo.mUserName);
			info.setAppvcode(InfoManager.getInstance().mAppVerCode);
			info.setOsver(InfoManager.getInstance().mOsVer);
			info.setModel(InfoManager.getInstance().mModel);
			info.setVendor(InfoManager.getInstance().mVendor);
			info.setMid(InfoManager.getInstance().mMid);
			info.setOnline(online);
			// The date is stamped when the report is queued, not when the login request was sent.
			info.setDate(UniteTools.getCurrTime());
			NetTaskManager.getInstance().pushTask(InfoType.LOGININFO, info);
		}
	}

	/**
	 * Sends the user id and device id as URL-encoded JSON in a GET query string. No retry policy
	 * is set here, so Volley's default applies. A server reply removes the "Login:" cache entry,
	 * so a later automatic login cannot be answered from it. A failure gives the listener null and
	 * leaves the cache untouched.
	 */
	public void LogoutWithLoginInfo(final UserLogin.LoginInfo logininfo, final XModelListener listener) {
		if (mRuning == true) {
			return;
		}
		final String username = logininfo.mUserName;
		Gson gson = new Gson();
		LogoutReqParam reqParam = new LogoutReqParam();
		reqParam.setUserid(logininfo.mUserID);
		reqParam.setDeviceid(logininfo.mImei);
		final String strParam = gson.toJson(reqParam);
		String strUrl = "";
		try {
			// URLEncoder makes the JSON safe for a query string, e.g. { becomes %7B and " becomes
			// %22.
			strUrl = NetworkUrlDefine.API_SERVER_ROOT + "Logout?param=" + URLEncoder.encode(strParam, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.i(TAG, strUrl);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Status status = (Status) procesData(response);
				listener.onFinish(status);
				mRuning = false;
				rmCacheDataWithName("Login" + ":" + username, status);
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
	 * Asks the server to send an SMS code to phone. This method is not blocked by mRuning, but
	 * both of its callbacks clear the flag.
	 */
	public void sendSmsWithPhone(String phone, final XModelListener listener) {
		Gson gson = new Gson();
		SendIdentifyingCodeParam param = new SendIdentifyingCodeParam();
		CodeToken token = new CodeToken();
		token.setPhone(phone);
		token.setToken("www.vendor.example");
		// The phone number and a fixed token are turned into JSON and passed through
		// EncodeTools.EncodePwd2Base64. That result is then wrapped in SendIdentifyingCodeParam,
		// so the posted "param" JSON carries the encoded inner JSON as one field.
		String encode = EncodeTools.EncodePwd2Base64(gson.toJson(token));
		param.setToken(encode);
		final String strParam = gson.toJson(param);
		String strUrl = NetworkUrlDefine.API_SERVER_ROOT + "SendIdentifyingCode";
		Log.i(TAG, strUrl);
		StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Uses the inherited two-argument procesData with Status.class, not this class's
				// Logined parser.
				Status status = (Status) procesData(response, Status.class);
				listener.onFinish(status);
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
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("param", strParam);
				return map;
			}
		};
		stringRequest.setTag("TAG Request");
		RequestManager.getRequestQueue().add(stringRequest);

	}

	@Override
	public Object procesData(String data) {
		Object obj = null;
		if (data == null) {
			return null;
		}
		try {
			Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<String>()).create();
			obj = gson.fromJson(data, Logined.class);
		} catch (Exception e) { 
			obj = null;
		}
		return obj;
	}

	// Reads JSON null strings as empty strings
	public class StringNullAdapter extends TypeAdapter<String> {
		@Override
		public String read(JsonReader reader) throws IOException {
			if (reader.peek() == JsonToken.NULL) {
				reader.nextNull();
				return "";
			}
			return reader.nextString();
		}

		@Override
		public void write(JsonWriter writer, String value) throws IOException {
			if (value == null) {
				writer.nullValue();  
				return;
			}
			writer.value(value);
		}
	}

	/**
	 * Gson asks each factory about every type it meets. Returning null for anything but String
	 * leaves those types to Gson's own adapters, so only String fields change. The method declares
	 * its own T, which hides the class's type parameter, so the class's type argument has no
	 * effect.
	 */
	public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
		@SuppressWarnings({ "unchecked", })
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			Class<T> rawType = (Class<T>) type.getRawType();
			if (rawType != String.class) {
				return null;
			}
			// The unchecked cast holds because rawType was just checked to be String.
			return (TypeAdapter<T>) new StringNullAdapter();
		}
	}
}
