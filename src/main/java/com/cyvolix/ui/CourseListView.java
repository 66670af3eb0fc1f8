/*
 * A ListView that opens ClassDetailActivity for the tapped row. Both constructors install the item
 * click handler. The handler looks up the XClass at the clicked position in the
 * CourseListViewAdapter's mList. When that class id is non-negative, it passes the id, mClassID
 * and 2 to showClassDetailActivity. setAutoPlay sets mClassID. The adapter set on this list is
 * expected to be a CourseListViewAdapter, since getCourseListViewAdapter casts it.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.adapter.CourseListViewAdapter;
import com.cyvolix.network.bean.XClass;

public class CourseListView extends ListView{

    static final String TAG="CourseListView";
    /**
     * Passed as the second argument when a detail screen opens; it stays -1 until setAutoPlay is
     * called.
     */
    private int mClassID=-1;
    public CourseListView(Context context) {
        super(context);

        createOnItemClickListener();
    }

    public CourseListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        createOnItemClickListener();
    }

    private void createOnItemClickListener(){
        OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                showCourseDetail(position);
            }
        };
        setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void showCourseDetail(int position){
        CourseListViewAdapter adapter = getCourseListViewAdapter();
        if (adapter != null && adapter.mList != null && adapter.mList.getClasses() != null)
        {
            // -1 marks "no course", so a null entry opens nothing.
            int tclassid = -1;
            // Failures such as an out-of-range position from get are caught and logged, so the tap
            // does nothing.
            try{
                XClass cc = adapter.mList.getClasses().get(position);
                if (cc != null)
                {
                    tclassid = cc.getId();
                }
                if (tclassid >= 0)
                {
                    ClassDetailActivity.showClassDetailActivity(getContext(), tclassid,mClassID,2);
                }
            }catch (Exception e){
                Log.e(TAG,e.toString());
            }
        }
    }
    private CourseListViewAdapter getCourseListViewAdapter()
    {
        return (CourseListViewAdapter)getAdapter();
    }
    /**
     * Stores the value in mClassID; it takes effect on the next row tap.
     */
    public void setAutoPlay(int autoPlay){
        mClassID=autoPlay;
    }
}
