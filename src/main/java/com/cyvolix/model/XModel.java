/*
 * Base class for the network models. It holds the in-flight flag and a DAO, defines the listener
 * callback, and offers JSON parsing and caching that depends on the response status. Subclasses
 * parse responses in procesData and report the result through XModelListener.onFinish.
 */
package com.cyvolix.model;

import android.content.Context;

import com.google.gson.Gson;
import com.cyvolix.dao.ModelJsonDataDao;
import com.cyvolix.network.bean.Status;
import com.cyvolix.network.bean.StatusDefine;

import java.lang.reflect.Type;

public abstract class XModel {
	/**
	 * The request methods and their Volley callbacks share this flag, and each subclass decides
	 * when to set it.
	 */
	public boolean mRuning = false;
	public Context mmContext;

	public  static final int Request_OK = 0;
	public  static final int Request_ERR = 1;

	private static String TAG = "XModel";

	public ModelJsonDataDao mModelDao = new ModelJsonDataDao();

	public interface XModelListener {
		public void onFinish(Object obj);
	}

	public abstract Object procesData(String JsonData);

	/**
	 * This generic variant takes a reflection Type, so it also works for generic targets such as
	 * lists. It returns null for null input or when Gson throws.
	 */
	public Object procesData(String JsonData, Type classOfT) {
		Object obj = null;

		if (JsonData == null) {
			return obj;
		}

		Gson gson = new Gson();
		try {
			obj = gson.fromJson(JsonData, classOfT);
		} catch (Exception e) {
		}

		return obj;
	}

	public XModel(Context context) {

	}

	/**
	 * Writes to the cache only when the status equals StateOk; a null status or any error code
	 * leaves the cached value untouched.
	 */
	public void cacheDataWithName(String strName,String Data,Status status) {
		if (null!=status
				&&status.getStatus() == StatusDefine.StateOk
				&&null!=mModelDao) {
			mModelDao.setDataWithModelName(strName, Data);
		}
	}

	public void rmCacheDataWithName(String strName,Status status) {
		if (null!=status
				&&status.getStatus() == StatusDefine.StateOk
				&&null!=mModelDao) {
			// Uses the same check as caching, so an entry is removed only after a successful
			// status.
			mModelDao.removeDataWithModelName(strName);
		}
	}
}
