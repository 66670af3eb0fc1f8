/*
 * Maps each statistics report kind to its server command name, a numeric id and the bean class
 * that goes with it. The static lookups scan values() linearly, matching on the id given to each
 * constant's constructor.
 */
package com.cyvolix.define;

import com.cyvolix.network.bean.DownloadInfo;
import com.cyvolix.network.bean.LoginInfomation;
import com.cyvolix.network.bean.StudyInfo;

import java.lang.reflect.Type;

public enum InfoType {

	DOWNLOADINFO("SetDownloadInfo", 0, DownloadInfo.class),
	LOGININFO("SetLoginInfo", 1, LoginInfomation.class),
	STUDYINFO("SetStudyInfo", 2, StudyInfo.class);

	public String mName;
	public int mId;
	public Type mClass = null;

	private InfoType(String name, int id, Type c) {
		this.mName = name;
		this.mId = id;
		this.mClass = c;
	}

	/** 枚举类型数量*/
	public static int size() {
		return values().length;
	}

	/**通过id获取name*/
	public static String getName(int id) {
		// Linear scan by id; an id no constant carries, such as 3, returns null.
		for (InfoType e : values()) {
			if (e.getId() == id) {
				return e.mName;
			}
		}
		return null;
	}

	/**通过id获取type*/
	public static InfoType getType(int id) {
		// Same scan as getName(int); an unknown id returns null, so callers must check before
		// using the result.
		for (InfoType e : values()) {
			if (e.getId() == id) {
				return e;
			}
		}
		return null;
	}

	public String getName() {
		return mName;
	}

	public int getId() {
		return mId;
	}

	public Type getType() {
		return mClass;
	}

}
