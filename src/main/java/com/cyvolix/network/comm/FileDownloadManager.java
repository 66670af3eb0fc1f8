/*
 * Sets up one shared download pipeline and ties it to the network type. init builds a request
 * queue, a FileDownloader that runs one download at a time on that queue, and a FileDownload
 * object. It then checks the current connection and registers a connectivity receiver. The
 * receiver sets mIsWifi and starts FileDownload on Wi-Fi, and stops it on any other network or
 * when there is none. addWithUrl queues a URL into the Netroid folder on external storage and only
 * logs progress and errors; it needs init to have run, because mFileDownloader stays null until
 * then.
 */
package com.cyvolix.network.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.Netroid;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.cyvolix.network.filedownload.FileDownload;

public class FileDownloadManager {
    
    /**
     * Created lazily by getInstance; it is volatile so that the double-checked lock publishes a
     * fully built object.
     */
    private static volatile FileDownloadManager gFileDownloadManager;
    final public String TAG = "FileDownloadManager";
    
    /**
     * Set at the start of init, so later calls return without building a second queue or
     * registering another receiver.
     */
    private boolean isInit = false;
    
    /**
     * 状态广播
     */
    private ConnectionChangeReceiver mReceiver;
    
    // 文件下载管理
    public RequestQueue mFDRequestQueue;
    
    public FileDownload mFileDownload;
    
    private FileDownloader mFileDownloader;
    private static final String mSaveDirPath = Environment.getExternalStorageDirectory().getPath() + "/Netroid/";
    
    public static FileDownloadManager getInstance() {
        if (gFileDownloadManager == null) {
            synchronized (FileDownloadManager.class) {
                if (gFileDownloadManager == null) {
                    gFileDownloadManager = new FileDownloadManager();
                }
            }
        }
        
        return gFileDownloadManager;
    }
    
    public void init(Context context) {
        if (isInit == false) {
            isInit = true;
            
            mFDRequestQueue = Netroid.newRequestQueue(context, null);
            // The 1 is the downloader's parallel task count, so queued files download one after
            // another.
            mFileDownloader = new FileDownloader(mFDRequestQueue, 1);
            
            mFileDownload = new FileDownload(context);
            // mFileDownload must exist before this call, because the receiver setup writes its
            // mIsWifi and may call startDownload at once.
            registerNetStateReceiver(context);
            mFileDownload.test();
            
        }
        
    }
    
    public void registerNetStateReceiver(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Starts the download at once when Wi-Fi is already the active network; any other type
        // leaves mIsWifi unchanged here.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            mFileDownload.mIsWifi = true;
            mFileDownload.startDownload();
        }
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new ConnectionChangeReceiver();
        context.registerReceiver(mReceiver, filter);
    }
    
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network and any non-Wi-Fi type are handled the same way: mIsWifi
            // becomes false and the download stops.
            if (activeNetInfo != null) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // 连接wifi
                    if (mFileDownload != null) {
                        mFileDownload.mIsWifi = true;
                        mFileDownload.startDownload();
                    }
                    
                } else {
                    // 2/3g
                    if (mFileDownload != null) {
                        mFileDownload.mIsWifi = false;
                        mFileDownload.stopDownload();
                    }
                }
            } else {
                // 无网络
                if (mFileDownload != null) {
                    mFileDownload.mIsWifi = false;
                    mFileDownload.stopDownload();
                }
            }
            
        }
    }
    
    private class FDTask {
        
        public String mUrl;
        
        public FDTask(String url) {
            this.mUrl = url;
        }
    }
    
    public void addWithUrl(String url) {
        FDTask task = new FDTask(url);
        // The file name is the URL's hash in hex plus .jhm. A hash of 255 gives ff.jhm, and a
        // negative hash such as -1 gives ffffffff.jhm, so two URLs with equal hashes map to the
        // same file.
        mFileDownloader.add(mSaveDirPath + Integer.toHexString(url.hashCode()) + ".jhm", url, new Listener<Void>() {
            @Override
            public void onPreExecute() {
                
            }
            
            @Override
            public void onSuccess(Void response) {
            }
            
            @Override
            public void onError(NetroidError error) {
                Log.e(TAG, "file download: error." + error.getMessage());
            }
            
            @Override
            public void onFinish() {
            }
            
            @Override
            public void onProgressChange(long fileSize, long downloadedSize) {
                Log.d(TAG, "file download:" + downloadedSize + "/" + fileSize);
            }
        });
        
    }
    
}
