/*
 * Formats the current local time as fixed-width text. The output can be stored and compared as a
 * string.
 */
package cn.zenbeno.android.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class XDateUtils {

	/**
	 * Current local date and time as "yyyy-MM-dd HH:mm:ss", a form that sorts as text in the
	 * TIMESTAMP columns it is stored in.
	 */
	public static String getCurrDateUT() {
		// A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
		// fixed locale makes the output the same whatever the device language.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return sdf.format(new Date());
	}
}
