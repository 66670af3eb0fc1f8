package com.calladex;

import android.net.Uri;
import android.util.Log;
import android.view.View;

public class DrmMoviePlayer {
	static DrmHttpServer mHttpServer = null;
	
	static String TAG = "X_JAVA_drmmovieplayer";
	
	public DrmMoviePlayerLayout mDrmMoviePlayerLayout = null;

	/**
	 * This must run before PlayWithUrl, which dereferences mDrmMoviePlayerLayout without a null
	 * check.
	 */
	public void initDrmMoviePlayer(DrmMoviePlayerLayout dmPlayerLayout) {
		if (dmPlayerLayout != null) {
			mDrmMoviePlayerLayout = dmPlayerLayout;
			mDrmMoviePlayerLayout.initController();
		} else {
			Log.e(TAG, "the layout is null.");
		}
	}
	
	public void setPlayUrl(String strUrl) {
		
	}
	
	/**
	 * 设置远程地址和远程Port，并通过本地代理播放
	 * @param strUrl 播放地址  e.g. http://media.example/ttt.ts
	 * @param strPath 本地文件路径 e.g. c:\\www\\ttt.ts，可为null
	 */
	public void PlayWithUrl(String strUrl,String strPath) {
		if (strUrl != null) {

			Uri t_uri = Uri.parse(strUrl);
			
			int tPort = t_uri.getPort();
			// Uri.getPort returns -1 when the URL has no port, so the HTTP default 80 is used.
			if ( 0 >= tPort )
			{
				tPort = 80;
			}
			
			Log.i(TAG, "host:"+ t_uri.getHost()+"  port:"+ tPort + "  path:" + t_uri.getPath());
			
//		  1 设置远程端
			mHttpServer.HttpSetRomateAddr(t_uri.getHost(), tPort);
			
//		  2 设置本端
			if (strPath != null) {
				// If strPath is null, the root path set earlier stays in effect.
				String localRootPath = getLocalRootPath(strUrl, strPath);
				mHttpServer.HttpSetRootPath(localRootPath);
			}
			
//		  3 播放
			mDrmMoviePlayerLayout.mHLS_MP4VideoView.setVisibility(View.VISIBLE);
			mDrmMoviePlayerLayout.mHLS_MP4VideoView.setFocusable(true);
			// The proxy serves the same path it forwards to the remote host, so only the path is
			// kept.
			mDrmMoviePlayerLayout.mHLS_MP4VideoView.setVideoPath("http://127.0.0.1:8088" + t_uri.getPath());
			
			mDrmMoviePlayerLayout.show();	
		}	
	}
	
	/**
	 * @从本地URL和LocalPath，求得LocalRootPath
	 * @param
	 */
	public static String getLocalRootPath(String url,String localpath){
		 //URL --->  /av/ttt2.ts
		 String tpath = Uri.parse(url).getPath();

		 //从localpath中去掉URL的path部分，剩下的即为本地根路径
		 String path = "";
		 // Example: url path "/av/ttt2.ts" with localpath "/sdcard/www/av/ttt2.ts" gives
		 // "/sdcard/www". replace removes every occurrence of the path, not just a trailing one.
		 path = localpath.replace(tpath,"");  
		 return path;
	}
	

	/**
	 * 设置本地根路径
	 * @param strPath 本地根路径
	 */
	public void setRootPath(String strPath) {
		// This does nothing when no server is held.
		if (mHttpServer != null) {
			mHttpServer.HttpSetRootPath(strPath);
		}
	}

	private native int native_test();
	public void test() {
		native_test();
	}
}
