/*
 * Name of the shared preferences store for saved settings.
 */
package com.cyvolix.define;

public class PreferencesNames {

	//////////////////////////////保存偏好设置///////////////////////////////////////

	public static final String SharedName = "SharedName";
}
