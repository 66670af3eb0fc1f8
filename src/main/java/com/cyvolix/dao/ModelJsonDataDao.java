/*
 * Keeps one JSON string per model name in the ModelJsonData table, with ModeName as the lookup key
 * and ModeData as the payload. Writes go through setDataWithModelName, which checks for an
 * existing row and then updates or inserts. Reads return the stored string, or null.
 */
package com.cyvolix.dao;

import android.database.Cursor;

public class ModelJsonDataDao extends ObjectDao{
    @Override
    public void insertWithObject(Object obj) {

    }

    @Override
    public Boolean isExist(Object obj) {
        Boolean bret=false;

        String tsql="SELECT * FROM ModelJsonData WHERE ModeName = ?";
        // Only a String model name is accepted; any other type fails this cast.
        String smodelname=(String)obj;
        String carr[]= {smodelname};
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

    public void removeDataWithModelName(String modelname) {
        String tsql="DELETE FROM ModelJsonData WHERE ModeName = ?";
        Object oarr[]= {modelname};
        DaoManager.getInstance().execSQL(tsql, oarr);
    }

    public void setDataWithModelName(String modelname,String strJson) {
        String tsql="";
        // Updating when the name is already present keeps one row per name for writes made through
        // this method.
        if(this.isExist(modelname)) {
            tsql = "UPDATE ModelJsonData SET ModeData = ? WHERE ModeName = ?";
            Object oarr[]= {strJson,modelname};
            DaoManager.getInstance().execSQL(tsql, oarr);
        } else {
            tsql = "INSERT INTO ModelJsonData (ModeName, ModeData) VALUES (?, ?)";
            Object oarr[]= {modelname,strJson};
            DaoManager.getInstance().execSQL(tsql, oarr);
        }

    }

    public String getDataWithModelName(String modelname) {
        String tsql = "SELECT * FROM ModelJsonData WHERE ModeName = ?";
        Cursor tcsr=null;
        String strData=null;
        try {
            tcsr= DaoManager.getInstance().rawQuery(tsql,new String[]{modelname});
            // Only the first matching row is read. Null comes back when no row matches or when the
            // query throws.
            while (tcsr.moveToNext()) {
                strData=tcsr.getString(tcsr.getColumnIndex("ModeData"));
                break;
            }
        } catch (Exception e) {
            tcsr=null;
        }
        if(tcsr!=null)
            tcsr.close();
        return strData;
    }
}
