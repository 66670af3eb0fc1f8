/*
 * Response bean that wraps one XClass, null until set, together with the Status fields.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

public class ClassDetail extends Status implements Serializable {

	private static final long serialVersionUID = 3988391418142776209L;

	private XClass mclass = null;

	public ClassDetail() {
		super();
		// getClass() returns the runtime class, so a subclass would record its own simple name
		// instead of ClassDetail.
		this.setCname(this.getClass().getSimpleName());
	}

	public XClass getMclass() {
		return mclass;
	}

	public void setMclass(XClass mclass) {
		this.mclass = mclass;
	}
}
