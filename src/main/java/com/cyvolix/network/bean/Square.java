/*
 * Response bean holding class modules, banner modules, a category list and a layout that is a list
 * of module ids. getModuleWithIndex turns a layout position into the module whose id matches.
 */
package com.cyvolix.network.bean;

import java.util.List;

public class Square extends Status {
	private static final long serialVersionUID = 1L;
	private List<XClassModule> classmodule;
	private List<XBannersModule> bannersmodule;
	private List<Integer> layout;
	private List<XCategory> categorys;

	/**
	 * Reads the id at the given layout position, then searches class modules before banner
	 * modules, so a class module wins when both share an id. Returns null when neither list
	 * contains it. An index outside layout, or a null layout, throws. For example, with layout [7,
	 * 3], index 1 gives id 3 and returns the first module whose myid is 3.
	 */
	public XModule getModuleWithIndex(int LayoutIndex) {
		Integer ModuleID = this.layout.get(LayoutIndex);

		if (null != this.classmodule) {
			for (XClassModule item : this.classmodule) {
				if (item.getMyid() == ModuleID) {
					return item;
				}
			}
		}

		if (null != this.bannersmodule) {
			for (XBannersModule item : this.bannersmodule) {
				if (item.getMyid() == ModuleID) {
					return item;
				}
			}
		}

		return null;
	}

	public List<XClassModule> getClassmodule() {
		return classmodule;
	}

	public void setClassmodule(List<XClassModule> classmodule) {
		this.classmodule = classmodule;
	}

	public List<XBannersModule> getBannersmodule() {
		return bannersmodule;
	}

	public void setBannersmodule(List<XBannersModule> bannersmodule) {
		this.bannersmodule = bannersmodule;
	}

	public List<Integer> getLayout() {
		return layout;
	}

	public void setLayout(List<Integer> layout) {
		this.layout = layout;
	}

	public List<XCategory> getCategorys() {
		return categorys;
	}

	public void setCategorys(List<XCategory> categorys) {
		this.categorys = categorys;
	}
}
