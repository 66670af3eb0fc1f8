/*
 * Serializable chapter entry holding an id, a title, an order, the id of the class it belongs to,
 * its courses and a selection flag.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

public class XChapter implements Serializable{

	private static final long serialVersionUID = 1L;
	private int myid = 0;
	private String title = "";
	/**
	 * courses is null, not empty, until it is set, so callers that iterate it must check first.
	 */
	private List<XCourse> courses = null;
	private int order = 0;    //< 课程顺序
	private int classid = 0;  //< 课程

	/**
	 * isChecked is a Boolean with no initializer, so this returns null until setChecked is called.
	 * Unboxing that result to boolean before then throws NullPointerException.
	 */
	public Boolean getChecked() {
		return isChecked;
	}

	public void setChecked(Boolean checked) {
		isChecked = checked;
	}

	private Boolean isChecked; //是否选中
	public List<XCourse> getCourses() {
		return courses;
	}

	public void setCourses(List<XCourse> courses) {
		this.courses = courses;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getClassid() {
		return classid;
	}

	public void setClassid(int classid) {
		this.classid = classid;
	}

	public int getMyid() {
		return myid;
	}

	public void setMyid(int myid) {
		this.myid = myid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
