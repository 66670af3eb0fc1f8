/*
 * Opens the cache.db SQLite file through a lazily built, process-wide helper tied to the
 * application instance. On first open it creates all six tables; when upgrading from version 1 to
 * 2 it adds the search-history and purchase tables.
 */
package com.cyvolix.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cyvolix.app.MainApplication;

public class DaoHelper extends SQLiteOpenHelper{
	public static final String TAG="DaoHelper";
	/**
	 * 数据库文件名称
	 */
	public static final String DB_NAME="cache.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new versions, so
	 * each new version needs a matching case there.
	 */
	public static final int DATABASE_VERSION=2;
	/**
	 * 一个单例，一个全局唯一的
	 */
	private static volatile DaoHelper gDaoHelper=null;
	private DaoHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
	}
	/*
     * 获取DBHelper的单例对象
     */
	public static DaoHelper getInstance(){
		// Double-checked locking on the volatile field ensures racing threads build only one
		// helper.
		if(gDaoHelper==null){
			synchronized(DaoHelper.class){
				if(gDaoHelper==null){
					gDaoHelper=new DaoHelper(MainApplication.getInstance());
				}
			}
		}
		return gDaoHelper;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "create tables... ...");
        db.execSQL(DaoDefine.JsonDataTableCreate);
        db.execSQL(DaoDefine.FileDownloadTableCreate);
		db.execSQL(DaoDefine.HistoryTableCreate);
		db.execSQL(DaoDefine.NetTaskTableCreate);
		db.execSQL(DaoDefine.searchhistory);
		db.execSQL(DaoDefine.isBuiedTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Steps through every version after oldVersion up to newVersion; e.g. 1 to 2 runs case 2
		// once. Versions without a case do nothing.
		for (int tempVersion = oldVersion + 1; tempVersion <= newVersion; tempVersion++) {
			switch (tempVersion) {
				case 2:
					try {
						//创建搜索表
						db.execSQL(DaoDefine.searchhistory);
						//购买视频集数
						db.execSQL(DaoDefine.isBuiedTable);
					} catch (Exception e) {
						// Errors are printed and swallowed, so the upgrade completes even if a
						// statement fails.
						e.printStackTrace();
					}
				break;
			}
		}
	}

}
