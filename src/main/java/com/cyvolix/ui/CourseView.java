/*
 * An item view for one course. It shows the course image through GlideUtil, its name, its lesson
 * count followed by "课时" and its student count followed by "人在学". Every finger-up opens
 * ClassDetailActivity for the course id, with -1 and 2. loadData must receive an XClass before any
 * touch arrives.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.app.MainApplication;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.until.glideuntil.GlideUtil;

public class CourseView extends BaseItemView{
    static final String TAG="CourseView";
    public XClass mCourse;

    ImageView mCourseImage;
    TextView  mCourseName;

    TextView  courseTimes;
    TextView  learanNum;
    public CourseView(Context context,AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadData(Object data) {
        mCourse = (XClass)data;
        // mCourse must be set before this call, because loadSubviews reads its lesson and student
        // counts.
        loadSubviews();

        GlideUtil.into(MainApplication.getInstance(), mCourse.getImageurl(), mCourseImage);
        mCourseName.setText(mCourse.getName());
    }

    private void loadSubviews(){
        if (mCourseImage == null)
        {
            mCourseImage = (ImageView)findViewById(R.id.courseimage);
        }
        if (mCourseName == null)
        {
            mCourseName = (TextView)findViewById(R.id.coursename);
        }
        // Unlike the image and name, these two views are looked up again on every load.
        courseTimes=(TextView)findViewById(R.id.tv_cyvolix_course_times);
        // E.g. a lesson count of 12 shows "12课时".
        courseTimes.setText(String.valueOf(mCourse.getLessonnum())+"课时");
        learanNum=(TextView)(findViewById(R.id.tv_cyvolix_learan_num));
        learanNum.setText(String.valueOf(mCourse.getStudentnum())+"人在学");
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "action up.");
                // The detail screen is opened directly; the listener stored in mListener is not
                // called.
                ClassDetailActivity.showClassDetailActivity(getContext(), mCourse.getId(), -1, 2);
                break;

            default:
                break;
        }

        // Consuming ACTION_DOWN keeps the gesture here, so ACTION_UP reaches this view.
        return true;
    }
}
