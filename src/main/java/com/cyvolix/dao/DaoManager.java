/*
 * Keeps one writable database from DaoHelper in a lazily built singleton, with synchronized
 * methods so writes, queries and closing run one at a time on it. init or getDbHelp must run
 * before execSQL, rawQuery, rawQuerynew or closeDB, since those use mDB directly.
 */
package com.cyvolix.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DaoManager {
	
	public static final String TAG="DaoManager";
	/**
	 * 定义数据库操作对象
	 */
	private SQLiteDatabase mDB;
	/**
	 * 初始化函数
	 * @param context
	 */
	public void init(Context context){
		mDB=DaoHelper.getInstance().getWritableDatabase();
	}
	
	public SQLiteDatabase  getDbHelp(){
		if(mDB==null)
			mDB=DaoHelper.getInstance().getWritableDatabase();
		return mDB;
	}
	/**
	 * 单例对象
	 */
	private static volatile DaoManager gDaoManager=null;
	/**
	 * 获取一个DaoManager
	 * @return
	 */
	public static DaoManager getInstance(){
		if(gDaoManager==null){
			synchronized (DaoManager.class) {
				if(gDaoManager==null){
					gDaoManager=new DaoManager();
				}
			}
		}
		return gDaoManager;
	}

	/**
	 * Does nothing if sql or the argument array is null. Otherwise the statement runs in its own
	 * transaction, and endTransaction in finally rolls it back on an exception, which still
	 * propagates.
	 */
	public synchronized void execSQL(String sql,Object[] arry){
		if(sql!=null&&arry!=null){
			mDB.beginTransaction();
			try{
				mDB.execSQL(sql, arry);
				mDB.setTransactionSuccessful();
			}
			finally{
				mDB.endTransaction();
			}
		}
	}
	public synchronized Cursor rawQuery(String sql,String[] arry){
		Cursor cursor=null;
		// Returns null when sql or the arguments are null or the query throws. The caller owns a
		// non-null cursor and must close it.
		if(sql!=null&&arry!=null){
			try{
				cursor=mDB.rawQuery(sql, arry);
			}
			catch(Exception e){
				Log.e(TAG, "SQL error:"+e.getMessage());
			}
		}
		return cursor;
	}
	/**
	 * Same as rawQuery but lets a null argument array through, for queries without bound
	 * parameters.
	 */
	public synchronized Cursor rawQuerynew(String sql,String[] arry){
		Cursor cursor=null;
		try{
			cursor=mDB.rawQuery(sql, arry);
		}
		catch(Exception e){
			Log.e(TAG, "SQL error:"+e.getMessage());
		}
		return cursor;
	}

	    public synchronized void closeDB(){
		// mDB keeps the closed object afterwards, so getDbHelp does not reopen it.
		mDB.close();
	}

}
