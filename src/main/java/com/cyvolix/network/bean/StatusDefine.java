/*
 * Numeric status codes returned with server responses, plus a map from codes to message text for
 * display.
 */
package com.cyvolix.network.bean;

import java.util.HashMap;
import java.util.Map;

public class StatusDefine {
	/**
	 * The codes are mutable statics, and map is filled once when the class initializes, so
	 * reassigning a code later does not change its map key.
	 */
	public static long StateOk = 0;
	public static long StateLoginErr = 1;
	public static long StateNotLogin = 2;
	public static long StateAlready = 3;
	public static long StateNoDeviceId = 4;
	public static long StateBinding = 5;
	public static long StateLogoutErr  = 6;
	public static long StateSendSmsErr  = 31;
	public static long StateCodeErr = 32;

	public static long StateGetClassListErr = 11;
	public static long StateGetClassDetailsErr = 21;

	public static long StateSignAgreementAlready = 101;

	public static long StateDataErr = 51;
	public static long StateSvrErr = 52;

	/**
	 * Keys are the long codes narrowed to Integer, so a lookup must use an int or Integer; a Long
	 * key never matches. StateNotLogin, StateLogoutErr, StateGetClassListErr and
	 * StateGetClassDetailsErr have no entry, so looking them up returns null.
	 */
	public final static Map<Integer, String> map = new HashMap<Integer, String>() {
		private static final long serialVersionUID = 1L;

		{
			put(Integer.valueOf((int) StateOk), "成功");
			put(Integer.valueOf((int) StateLoginErr), "登陆失败");
			put(Integer.valueOf((int) StateAlready), "已经登陆");
			put(Integer.valueOf((int) StateNoDeviceId), "没有唯一识别码");
			put(Integer.valueOf((int) StateBinding), "已经绑定的别的移动设备，请解除绑定后重试。");

			put(Integer.valueOf((int) StateSignAgreementAlready), "已经签约。");

			put(Integer.valueOf((int) StateDataErr), "参数错误。");
			put(Integer.valueOf((int) StateSvrErr), "服务器错误。");

			put(Integer.valueOf((int) StateSendSmsErr), "短信发送不成功。");
			put(Integer.valueOf((int) StateCodeErr), "短信验证码过期或者错误。");

		}
	};
}
