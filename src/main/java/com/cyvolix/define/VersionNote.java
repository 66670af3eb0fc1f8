/*
 * Declares no members, so it holds nothing at runtime.
 */
package com.cyvolix.define;

public class VersionNote {

}
