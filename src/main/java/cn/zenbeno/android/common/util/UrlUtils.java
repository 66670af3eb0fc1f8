/*
 * Static URL helpers: one percent-encodes a string as UTF-8 form data, and the other returns the
 * path part of a parsed URI.
 */
package cn.zenbeno.android.common.util;

import android.net.Uri;

import java.net.URLEncoder;

public class UrlUtils {
	
	public static final String TAG = "UrlUtils";
	
	/**
	 * @Description: 编码传入的字符串为URL格式
	 * @param str 要编码的字符串
	 * @return 编码的URL字符串
	 */
	public static String toURLEncoded(String str) {

		// Null and empty input both return an empty string before encoding is attempted.
		if (str == null || str.equals(""))
			return "";

		String tmp = "";
        try {
        	tmp = URLEncoder.encode(new String(str.getBytes(),"UTF-8"), "UTF-8");
        } catch (Exception e) {
        }
        return tmp;
	}
	
	/**
	 * @从URL中把path截取出来
	 * @param url
	 * @return
	 */
	public static String getPath( String url){
		Uri t_uri = Uri.parse(url);
		return t_uri.getPath();
	}
}
