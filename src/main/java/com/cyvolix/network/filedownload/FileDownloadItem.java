/*
 * Downloads one URL to mLocalPath through a Netroid FileDownloader built on FileDownloadManager's
 * shared request queue, and keeps progress and state in public fields. start makes the target
 * folder, then either resumes the existing DownloadController or enqueues a new task. That task's
 * callbacks update the fields and pass events to the FileDownloadItemListener. stop discards the
 * controller and nulls it, so the next start enqueues a fresh task instead of resuming.
 */
package com.cyvolix.network.filedownload;

import android.content.Context;
import android.util.Log;

import cn.zenbeno.android.common.util.PathUtils;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.cyvolix.network.comm.FileDownloadManager;

import java.util.Date;

public class FileDownloadItem {
	public static final String TAG="FileDownloadItem";
	/**
	 * Of these states, the code here sets doing on start, done on success and error on failure.
	 */
	public static final int eDownLoad_state_wait=1;
	public static final int eDownload_state_pause=0;
	public static final int eDownload_state_doing=2;
	public static final int eDownload_state_error=3;
	public static final int eDownload_state_done=4;
	public static final int eDownload_state_unfinished=5;
	
	public String mTitle;
	public String mUrl;
	public String mLocalPath;
	public int mCourseID;
	public int mClassID;

	public long mreadsize;
	public long mlastsize;
	/**
	 * Time of the last sizeDidChange call; it is set at construction, so the first progress notice
	 * waits at least one second after that.
	 */
	public Date  mLastDate;
	public long mtolalsize;
	public int mState;
	
	public Object mHeader;
	public Object mNext;
	public Object mLast;
	
	private FileDownloader mFileDownloader;
	private FileDownloader.DownloadController mFDController;
	
	private FileDownloadItemListener mListener;
	private Context mContext;
	
	public FileDownloadItem(Context context)
	{
		mContext=context;
		init();
	}
	
	private void init()
	{
		// FileDownloadManager's singleton queue must exist before any item is built.
		mFileDownloader=new FileDownloader(FileDownloadManager.getInstance().mFDRequestQueue, 1);
		mLastDate=new Date();
	}

    public interface FileDownloadItemListener {
    	void downloadDidStart(FileDownloadItem download);
    	
        void sizeDidChange(FileDownloadItem download);

        void downloadSuccesed(FileDownloadItem download);
        void downloadFailed(FileDownloadItem download);
        void downloadFinished(FileDownloadItem download);
    }
	
	public void setListener(FileDownloadItemListener listener)
	{
		mListener=listener;
	}
	
	private class MyDownloaderListener<T> extends Listener<T>
	{
		protected FileDownloadItem mItem;
		
		public MyDownloaderListener(FileDownloadItem item)
		{
			mItem=item;
		}

		@Override
		public void onSuccess(T response) {
		}
	}
	
    public void start(){
    	// A call while the controller reports it is downloading does nothing.
    	if(mFDController==null||!mFDController.isDownloading())
    	{
    		// The path must contain a slash; for /sdcard/a/b.mp4 the folder /sdcard/a is made.
    		if(mLocalPath!=null&&mLocalPath.length()>0)
    			PathUtils.makePath(mLocalPath.substring(0, mLocalPath.lastIndexOf("/")),mContext);
    		mState=eDownload_state_doing;
    		if(mFDController!=null)
    		{
    			mFDController.resume();
    		}
    		else{
		    	mFDController=mFileDownloader.add(mLocalPath, mUrl, new MyDownloaderListener<Void>(this){
		
					@Override
					public void onPreExecute() {}
		
					@Override
					public void onSuccess(Void response) {
						mItem.mState=FileDownloadItem.eDownload_state_done;
						if(mListener!=null){
							mListener.downloadFinished(mItem);
							mListener.downloadSuccesed(mItem);
						}
					}
		
					@Override
					public void onError(NetroidError error) {
						// downloadFailed runs before mState becomes error, so the listener still
						// sees doing.
						Log.e(TAG,"file download: error."+error.getMessage());
						if(mListener!=null)
							mListener.downloadFailed(mItem);
						mItem.mState=FileDownloadItem.eDownload_state_error;
					}
		
					@Override
					public void onFinish(){
						if(mListener!=null)
							mListener.downloadFinished(mItem);
					}
		
					@Override
					public void onProgressChange(long fileSize,
							long downloadedSize) {
						mItem.mtolalsize=fileSize;
						mItem.mreadsize=downloadedSize;
						mItem.mlastsize=downloadedSize;
						if(mListener!=null){
							// For example, with the last notice at 10.0 s, a callback at 10.6 s is
							// skipped, and one at 11.0 s notifies and moves mLastDate.
							Date tDate=new Date();
							// notify at most once per second
							if(tDate.getTime()-mLastDate.getTime()>=1000)
							{
								mListener.sizeDidChange(mItem);
								mLastDate=tDate;
							}
						}
					}
		    	});
    		}
		}
	}    
    
    public void startWithListener(FileDownloadItemListener listener)
    {
     	mListener=listener;
    	this.start();
    }
    
    public void stop()
    {
    	if(mFDController!=null){
    		// stop leaves mState untouched; only the controller is dropped.
    		mFDController.discard();
    		mFDController=null;
    	}
    }
    
}
