/*
 * Response bean holding a list of XClass entries together with the Status fields. The list starts
 * empty rather than null.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassList extends Status implements Serializable {

	private static final long serialVersionUID = 353127476264439524L;
	private List<XClass> classes = new ArrayList<XClass>();

	public ClassList() {
		super();

		this.setCname(this.getClass().getSimpleName());
	}

	/**
	 * Unlike the no-argument constructor, this one sets only the status and leaves cname unset.
	 * classes still starts as an empty list.
	 */
	public ClassList(long status) {
		this.setStatus(status);
	}

	public List<XClass> getClasses() {
		return classes;
	}

	public void setClasses(List<XClass> classes) {
		this.classes = classes;
	}

}
