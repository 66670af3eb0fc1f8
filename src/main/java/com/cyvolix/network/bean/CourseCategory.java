/*
 * Response bean pairing the Status fields with one XCategory, which stays null until it is set.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

public class CourseCategory extends Status implements Serializable {

	private static final long serialVersionUID = 1L;

	private XCategory category;

	public XCategory getCategory() {
		return category;
	}

	public void setCategory(XCategory category) {
		this.category = category;
	}

}
