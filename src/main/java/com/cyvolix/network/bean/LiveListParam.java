/*
 * Parameter bean with no fields, so serializing it with Gson yields an empty JSON object.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

public class LiveListParam implements Serializable {
	private static final long serialVersionUID = 1L;
}
