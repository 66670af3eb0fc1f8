/*
 * Response bean adding a list of XLive entries to the Status fields. The list is null, not empty,
 * until it is set.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

public class LiveList extends Status implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<XLive> lives; // 直播课程

	public List<XLive> getLives() {
		return lives;
	}

	public void setLives(List<XLive> lives) {
		this.lives = lives;
	}

}
