/*
 * Response bean combining the Status fields with one banners module and a list of entries. The
 * list named categorys holds XBanner items, not XCategory. Both fields stay null until set.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

public class RootCategory extends Status implements Serializable {

	private static final long serialVersionUID = 1L;

	private XBannersModule module;
	private List<XBanner> categorys;


	public List<XBanner> getCategorys() {
		return categorys;
	}

	public void setCategorys(List<XBanner> categorys) {
		this.categorys = categorys;
	}

	public XBannersModule getModule() {
		return module;
	}

	public void setModule(XBannersModule module) {
		this.module = module;
	}
}
