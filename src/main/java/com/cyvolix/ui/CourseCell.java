/*
 * A cell that shows a titled grid of courses. On its first call, reloadData binds the grid to a
 * CourseAdapter and finds the title and "more" text views. It then pushes the module's classes
 * into the adapter and sets the module's name as the title.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.adapter.CourseAdapter;
import com.cyvolix.network.bean.XClassModule;

public class CourseCell extends BaseCell {
    CourseAdapter mCourseAdapter;
    public TextView mMore,mName;
    NoScrollGridView mNoScrollGridView;
    public CourseCell(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void reloadData(Object srcData) {
        loadSubviews();

        XClassModule module = (XClassModule)srcData;

        // A null module keeps the current courses and title.
        if (module != null)
        {
            mCourseAdapter.mCourses = module.getClasses();
                mCourseAdapter.notifyDataSetChanged();
        }
        if(mName!=null && module!=null){
            mName.setText(module.getName()  );
        }
    }

    private void loadSubviews(){
        if (mNoScrollGridView == null)
        {
            mNoScrollGridView = (NoScrollGridView)findViewById(R.id.gv_course);
            mCourseAdapter = new CourseAdapter(mContext);
            mNoScrollGridView.setAdapter(mCourseAdapter);
        }
        // mMore is looked up together with mName, only while mName is still null.
        if( mName== null){
            mName=(TextView) findViewById(R.id.txt_name);
            mMore=(TextView) findViewById(R.id.txt_more);
        }
    }
}
