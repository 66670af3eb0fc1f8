/*
 * Holds one process-wide IMEI string that any code may read or overwrite.
 */
package com.cyvolix.comm;

public class GlobelVal {
	/**
	 * 定义一个IMEI的静态变量
	 */
	public static String IMEI="";
}
