/*
 * Keeps download records in the MFILEDOWNLOAD table through the shared DaoManager instance, with
 * the URL acting as the key: an insert is skipped if its URL is already present, and state updates
 * and deletes match on MUrl. Reads return the rows whose MState is in a given set, oldest MUseDate
 * first. Each row is rebuilt as a FileDownloadItem, and the items are linked into a circular
 * doubly linked ring. The Context given to the constructor is used only to build those items.
 */
package com.cyvolix.dao;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.zenbeno.android.common.util.XDateUtils;

import com.cyvolix.network.filedownload.FileDownloadItem;

import java.util.ArrayList;
import java.util.List;

public class MFileDownloadDao extends ObjectDao {
    final public static String TAG="MFileDownloadDao";

    /**
     * Passed to every FileDownloadItem built in getItemsWithStates.
     */
    private Context context;

    public MFileDownloadDao(Context context) {
        this.context=context;
    }


    @Override
    public void insertWithObject(Object obj) {


        if(obj!=null) {
            // A repeated URL is dropped without notice, so a second insert for the same MUrl
            // leaves the first row unchanged, including its state and MUseDate.
            if(!this.isExist(obj)) {

                FileDownloadItem tobj=(FileDownloadItem) obj;

                // Values bind in the same order as the column list below. MUseDate is stamped with
                // the current time here, and that time drives the oldest-first order of
                // getItemsWithStates.
                Object oarr[]= {tobj.mClassID,tobj.mCourseID,tobj.mUrl,tobj.mTitle,tobj.mLocalPath,XDateUtils.getCurrDateUT(),tobj.mState};
                String  tsql="INSERT INTO MFILEDOWNLOAD (MClassID, MCourseID, MUrl, MTitle, MLocalPath, MUseDate, MState) VALUES (?, ?, ?, ?, ?, ?, ?)";
                DaoManager.getInstance().execSQL(tsql, oarr);
            }
        }
    }

    @Override
    public Boolean isExist(Object obj) {
        Boolean bret=false;

        String tsql="SELECT * FROM MFILEDOWNLOAD WHERE MUrl = ?";
        // The argument must be a FileDownloadItem; any other type makes this cast throw
        // ClassCastException.
        FileDownloadItem tobj=(FileDownloadItem) obj;
        String carr[]= {tobj.mUrl};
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
        String tsql="DELETE FROM MFILEDOWNLOAD WHERE MUrl = ?";
        Object oarr[]= {strUrl};
        DaoManager.getInstance().execSQL(tsql, oarr);
    }

    public void removeAll() {
        String tsql="DELETE FROM MFILEDOWNLOAD";
        DaoManager.getInstance().execSQL(tsql, new Object[0]);
    }

    public List<FileDownloadItem> getItemsWithStates(int[] states) {
        int slen=states.length;
        List<FileDownloadItem> tReturnList=new ArrayList<FileDownloadItem>();
        // An empty state array returns an empty list without querying the database.
        if(slen>0) {
            String tsql="SELECT * FROM MFILEDOWNLOAD WHERE";
            String tarr[]=new String[slen];
            // Builds one placeholder per state, joined by OR. For states {1, 2} the query becomes
            // WHERE MState = ? OR MState = ? ORDER BY MUseDate ASC, with arguments "1" and "2".
            for(int i=0;i<slen;i++) {
                if(i!=0)
                    tsql+=" OR ";
                else
                    tsql+=" ";
                tsql+="MState = ?";
                tarr[i]=""+states[i];
            }
            tsql+=" ORDER BY MUseDate ASC";
            Cursor tcsr=null;
            try {
                tcsr= DaoManager.getInstance().rawQuery(tsql, tarr);
                FileDownloadItem tHeader=null;
                FileDownloadItem tLast=null;
                // Links each row into the ring as it is read: every item's mHeader is the first
                // row and its mLast is the previous row, and the previous row's mNext becomes this
                // one. For rows A, B and C the result is A→B→C→A with A.mLast = C. A single row
                // points to itself both ways.
                while (tcsr.moveToNext()) {
                    FileDownloadItem tcurr=new FileDownloadItem(this.context);
                    if(tHeader==null)
                        tHeader=tcurr;
                    tcurr.mHeader=tHeader;
                    tcurr.mLast=tLast;
                    if(tLast!=null)
                        tLast.mNext=tcurr;
                    tcurr.mClassID=tcsr.getInt(tcsr.getColumnIndex("MClassID"));
                    tcurr.mCourseID=tcsr.getInt(tcsr.getColumnIndex("MCourseID"));
                    tcurr.mLocalPath=tcsr.getString(tcsr.getColumnIndex("MLocalPath"));
                    tcurr.mTitle=tcsr.getString(tcsr.getColumnIndex("MTitle"));
                    tcurr.mUrl=tcsr.getString(tcsr.getColumnIndex("MUrl"));
                    tcurr.mState=tcsr.getInt(tcsr.getColumnIndex("MState"));
                    tLast=tcurr;
                    // close the ring: the last item points back to the head
                    if(tHeader!=null && tcurr!=null) {
                        tcurr.mNext=tHeader;
                        tHeader.mLast=tcurr;
                    }

                    tReturnList.add(tcurr);
                }

            } catch(Exception e) {
                tcsr=null;
            }
            if(tcsr!=null)
                tcsr.close();
        }
        return tReturnList;
    }

    public void changeStateWithUrl(String strUrl,int nstate) {
        String tsql="UPDATE MFILEDOWNLOAD SET MState = ? WHERE MUrl = ?";
        Object oarr[]= {nstate,strUrl};
        DaoManager.getInstance().execSQL(tsql, oarr);
    }


    public void test() {
        List<FileDownloadItem> tlist=this.getItemsWithStates(new int[]{ 1, 2 } );

        Log.d(TAG, "tList size = " + tlist.size());
    }

}
