/*
 * Holds one list entry that is either a chapter or a course. The constructor sets mType, normally
 * Type_Chapter or Type_Course, and the matching setter fills its reference. Both references start
 * null, and nothing ties mType to which one is set.
 */
package com.cyvolix.bean;

import com.cyvolix.network.bean.XChapter;
import com.cyvolix.network.bean.XCourse;

import java.io.Serializable;

public class CourseListBean implements Serializable {

	private static final long serialVersionUID = 2750831570454110095L;
	public static final String TAG="CourseListBean";

	public static final int Type_Chapter=1;
	public static final int Type_Course=2;

	private XChapter mChapter=null;
	private XCourse mCourse=null;

	public int mType=0;
	
	public CourseListBean(final int ntype){
		mType=ntype;
	}
	
	public void setmChapter(XChapter chapter){
		mChapter=chapter;
	}
	
	public XChapter getmChapter(){
		return mChapter;
	}
	
	public XCourse getmCourse() {
		return mCourse;
	}
	
	public void setmCourse(XCourse course) {
		this.mCourse = course;
	}
}
