/*
 * Holds the action strings for the broadcasts sent when login and logout finish.
 */
package com.cyvolix.define;

public class BroadcastsDefine {
	//////////////////////////////登录相关///////////////////////////////////////
	public final static String BroadcastLoginFinish = "com.cyvolix.BroadCastReceiver.LoginFinishBroadCast";
	public final static String BroadcastLogoutFinish = "com.cyvolix.BroadCastReceiver.LogoutFinishBroadCast";

}
