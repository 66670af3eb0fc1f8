/*
 * Stores named tasks as Gson-serialized JSON rows in the NetTask table. setTaskWithName inserts a
 * new row each time, stamped with the current time. getTaskWithName returns the newest row for a
 * name as an ObjNetTask. rmTaskWithID deletes a row by the ID that this read returned.
 */
package com.cyvolix.dao;

import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.cyvolix.UniteTools.UniteTools;

public class NetTaskDao extends ObjectDao{

    /**
     * An inner, non-static class, so each instance holds a reference to the NetTaskDao that
     * created it.
     */
    public class ObjNetTask {
        public int nid;
        public String data;
    }

    final public static String TAG="NetTaskDao";

    public ObjNetTask getTaskWithName(String tName) {
        // The newest CreateTime wins; rows with the same CreateTime fall back to the lowest ID,
        // and LIMIT 0,1 keeps only one row.
        String tsql="SELECT * FROM NetTask WHERE TaskName = ? ORDER BY CreateTime Desc, ID LIMIT 0,1";
        Cursor tcsr=null;
        ObjNetTask tNetTask=null;
        try {
            tcsr= DaoManager.getInstance().rawQuery(tsql,new String[]{tName});
            while (tcsr.moveToNext()) {
                tNetTask=new ObjNetTask();
                tNetTask.nid=tcsr.getInt(tcsr.getColumnIndex("ID"));
                tNetTask.data=tcsr.getString(tcsr.getColumnIndex("TaskData"));
                break;
            }
        } catch (Exception e) {
            // Any query failure gives null, the same result as when no row matches.
            tNetTask=null;
        }
        if(tcsr!=null)
            tcsr.close();

        return tNetTask;
    }

    public void setTaskWithName(String tName,Object obj) {
        String sql_insert = "INSERT INTO NetTask (TaskName, TaskData, CreateTime) VALUES (?, ?, ?)";
        Gson gson=new Gson();
        String strData=gson.toJson(obj);
        if(strData!=null) {
            try {
                DaoManager.getInstance().execSQL(sql_insert, new Object[]{tName,strData, UniteTools.getCurrTime()});
            } catch (Exception e) {
                Log.e(TAG,e.getMessage());
            }
        }
    }

    public void rmTaskWithID(int nid) {
        String tsql="DELETE FROM NetTask WHERE ID = ?";
        String strtaskid=new Integer(nid).toString();
        try {
            DaoManager.getInstance().execSQL(tsql, new Object[]{strtaskid});
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    @Override
    public void insertWithObject(Object obj) {

    }

    @Override
    public Boolean isExist(Object obj) {
        return null;
    }

    @Override
    public void removeMFileWithUrl(String strUrl) {

    }
}
