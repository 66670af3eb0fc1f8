/*
 * Java front for a native HTTP proxy. The remote address and root path setters hand their
 * arguments straight to native calls. HttpSetup runs the native setup on its own thread and keeps
 * mStatus at STATUS_OPENED until that call returns.
 */
package com.calladex;

import android.util.Log;

public class DrmHttpServer {   

    public static final  int STATUS_NOTHING  = 0;
    public static final  int STATUS_OPENED = 1;
    
    private int mStatus = 0;
    
    private static final String TAG = "ZC_JAVA_drmhttpserver";
    
    public class HttpThread extends Thread {

    	@Override
    	public void run() {
    		Log.i(TAG, "HttpThread run.");
           	DrmHttpServer.this.native_HttpSetup();
           	// Reached only after native_HttpSetup returns, so a later HttpSetup call can start a
           	// new thread.
           	mStatus = STATUS_NOTHING;
    	}    	
    }

    public void HttpSetup() {
    	if (mStatus == STATUS_OPENED) {
    		Log.i(TAG, "http wase opened.");
    	} else {
    		// Set before the thread starts, so a second call made while the thread is still
    		// running only logs.
    		mStatus = STATUS_OPENED;
        	HttpThread ht = new HttpThread();
        	ht.start();	
    	}
    }
    
    public void HttpStop() {
    	native_HttpStop();
    }
    
    public void HttpSetRomateAddr(String strAddr,int nPort) {
    	native_HttpSetRomateAddr(strAddr, nPort);
    }
    
    public void HttpSetRootPath(String strRootPath) {
    	native_HttpSetRootPath(strRootPath);
    }
    
    private native void native_HttpSetup();
    private native void native_HttpStop();
    private native void native_HttpSetRomateAddr(String strAddr,int nPort);
    private native void native_HttpSetRootPath(String strRootPath);
    

    private native int native_test();
    public void test() {
    	native_test();
    }
    
    
}
