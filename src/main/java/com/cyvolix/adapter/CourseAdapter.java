/*
 * Feeds a list of XClass entries into CourseView rows and provides a static helper that opens the
 * class detail screen. getView reuses a CourseView when it is given one, loads the class into it
 * and makes the adapter its click handler. onClick reads the class back from the view and only
 * logs it. showClassDetailActivity chooses the course to open and falls back to the last played
 * course from play history when no course id is given.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.dao.PlayHistoryDao;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.ui.CourseView;

import java.util.List;

public class CourseAdapter extends MyBaseAdapter implements View.OnClickListener {
    static final String TAG = "CourseAdapter";
    /**
     * Public and assigned directly by callers; null is treated as an empty list by getCount and
     * getItem.
     */
    public  List<XClass>mCourses;
    public CourseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return (mCourses!=null)?mCourses.size():0;
    }

    @Override
    public Object getItem(int position) {
    	return (mCourses!=null)?mCourses.get(position):null;
    }

    @Override
    public long getItemId(int position) {
         return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        	// convertView is cast straight to CourseView, so the list this adapter serves must
        	// hold only rows it created itself.
        	CourseView courseView = (CourseView)convertView;
        	XClass xClass = mCourses.get(position);
        	
        	if(courseView==null){
        		courseView = (CourseView)mInflater.inflate(R.layout.course_layout, null);		
        	}
        	courseView.setOnClickListener(this);
        	courseView.loadData(xClass);
        	return courseView;
  
    }

    @Override
    public void onClick(View v) {
    	CourseView courseView = (CourseView)v;
    	XClass xClass = courseView.mCourse;

	  Log.d(TAG, "onClick:"+xClass.getName());
    }
    
    public static void showClassDetailActivity(Context context,int classid,int sourseid){
	Intent intent = new Intent(context,ClassDetailActivity.class);
	// NEW_TASK allows the helper to start the activity from a context that is not an activity.
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	int tcourseid = sourseid;
	// no course given: resume from the play history of this class
	if(sourseid<0){
	    PlayHistoryDao HistoryDao = new PlayHistoryDao();
	    XClass tclass = HistoryDao.getHistory(classid);
	    if(tclass!=null)
		 tcourseid = tclass.getCurrcourse();
	}
	// When no history exists for the class, a negative sourseid such as -1 is passed on unchanged
	// as CourseID.
	intent.putExtra("ClassID",classid);
	intent.putExtra("CourseID",tcourseid);
	context.startActivity(intent);
    }
    
	
}
