/*
 * Shared constants: device type codes, the user id key name and a sign request code.
 */
package com.cyvolix.define;

public interface CommDefine {
	public static final int kDeviceTypeWin32 = 1;
	public static final int kDeviceTypeIOS = 2;
	public static final int kDeviceTypeAndroid = 3;
	public static final String strUserId = "userid";
	public static final int REQUEST_CODE_SIGN = 0;
}
