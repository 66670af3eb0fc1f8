/*
 * Records play history per class in the HISTORY table: one row per class id, holding the XClass as
 * Gson JSON plus its PLAYTIME. setHistory adds or updates a class, and getHistory reads one back.
 * getHistoryAll returns the stored classes ordered by PLAYTIME descending, with that time copied
 * onto each object. Class ids are stored and matched as decimal strings.
 */
package com.cyvolix.dao;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.until.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the Lint UseValueOf warning raised by the new Integer(...) conversions in this class.
 */
@SuppressLint("UseValueOf")
public class PlayHistoryDao extends ObjectDao{
    final public static String TAG="PlayHistoryDao";
    @Override
    public void insertWithObject(Object obj) {

    }

    @Override
    public Boolean isExist(Object obj) {
        Boolean bret=false;
        String tsql="SELECT * FROM HISTORY WHERE CLASSID = ?";
        // Expects the class id already converted to a String.
        String carr[]= {(String)obj};
        Cursor tcsr=DaoManager.getInstance().rawQuery(tsql, carr);
        if(tcsr==null)
            bret=false;
        else {
            if(tcsr.getCount()>0)
                bret=true;

            tcsr.close();
        }

        return bret;
    }

    @Override
    public void removeMFileWithUrl(String strUrl) {

    }

    public void setHistory(XClass xclass) {
        // wipe the history table once, then remember that it was done
        boolean isClear=SpUtil.getInstance().getBooleanValue("clearCouseHitory");
        // The flag is set only after the delete has run, so when no writable database is available
        // the wipe is tried again on the next call.
        if(isClear==false){
            SQLiteDatabase db=DaoHelper.getInstance().getWritableDatabase();
           if (db!=null){
               db.execSQL("delete from HISTORY");
               SpUtil.getInstance().setBooleanValue("clearCouseHitory",true);
           }
        }
        String sql_insert = "INSERT INTO HISTORY (CLASSID, CLASSOBJ, PLAYTIME) VALUES (?, ?, ?)";
        String sql_upload = "UPDATE HISTORY SET CLASSOBJ = ?, PLAYTIME = ? WHERE CLASSID = ?";

        Gson gson=new Gson();
        String strCls=gson.toJson(xclass);
        // The id is compared as text, so it must be formatted the same way here, in isExist and in
        // getHistory.
        String strClassid=new Integer(xclass.getId()).toString();

        try {
            // An existing id gets its JSON and PLAYTIME replaced instead of a second row, which
            // keeps one row per class.
            if(this.isExist(strClassid)) {
                DaoManager.getInstance().execSQL(sql_upload, new Object[]{strCls,UniteTools.getCurrTime(),strClassid});
            } else {
                DaoManager.getInstance().execSQL(sql_insert, new Object[]{strClassid,strCls,UniteTools.getCurrTime()});
            }


        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    public XClass getHistory(int classid) {
        String tsql = "SELECT * FROM HISTORY WHERE CLASSID = ?";
        Cursor tcsr = null;
        String strData=null;
        try {
            tcsr = DaoManager.getInstance().rawQuery(tsql, new String[]{new Integer(classid).toString()});
            while (tcsr.moveToNext()) {
                strData=tcsr.getString(tcsr.getColumnIndex("CLASSOBJ"));
                break;
            }
        } catch (Exception e) {
            tcsr=null;
        }

        XClass xc=null;

        // With no matching row, strData stays null and Gson returns null for it. Callers therefore
        // get null both for a missing class and for a failed query.
        if(tcsr==null) {
            xc=null;
        }else {
            tcsr.close();
            Gson gson=new Gson();
            xc=gson.fromJson(strData,XClass.class);

        }
        return xc;
    }

    public List<XClass> getHistoryAll() {
        String tsql = "SELECT * FROM HISTORY ORDER BY PLAYTIME DESC";
        Cursor tcsr = null;

        List<XClass> list=new ArrayList<>();

        try {
            tcsr = DaoManager.getInstance().rawQuery(tsql, new String[0]);
            Gson gson=new Gson();
            while (tcsr.moveToNext()) {
                String strData=tcsr.getString(tcsr.getColumnIndex("CLASSOBJ"));
                // Rows without CLASSOBJ are skipped. The PLAYTIME column overrides whatever
                // playtime the JSON carried.
                if(strData!=null) {
                    XClass tcls=gson.fromJson(strData, XClass.class);
                    tcls.setPlaytime(tcsr.getString(tcsr.getColumnIndex("PLAYTIME")));
                    list.add(tcls);
                }
                Log.d(TAG,"xpg*****"+tcsr.getString(tcsr.getColumnIndex("PLAYTIME")));
            }
        } catch (Exception e) {
            Log.i(TAG,e.getMessage());
        }
        if(tcsr!=null)
            tcsr.close();

        return list;
    }
}
