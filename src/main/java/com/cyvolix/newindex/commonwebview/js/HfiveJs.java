/*
 * Bridge object for a WebView page: it keeps the activity passed in, and page scripts may call the
 * annotated method with one string.
 */
package com.cyvolix.newindex.commonwebview.js;

import android.webkit.JavascriptInterface;

import com.cyvolix.newindex.commonwebview.CommonWebActivity;

public class HfiveJs {
	public static final String JS_NAME    = "product";
	private CommonWebActivity mActivity  = null;
	public HfiveJs(CommonWebActivity activity){
		mActivity = activity;
	}
	
	@JavascriptInterface
	public void JsComMethodObj(String data){
		
	}
}
