/*
 * Null-tolerant list size helper, so callers can compare counts without checking for null first.
 */
package cn.zenbeno.android.common.util;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

	/**
	 * Size of the list, 0 for null.
	 */
	public static <V> int getSize(List<V> sourceList) {
		return sourceList == null ? 0 : sourceList.size();
	}
}
