/*
 * Release is a compile-time constant, so branches on it are fixed when the code is compiled.
 */
package com.cyvolix.env;

public class AppEnv {

	public static final boolean Release = true;

}
