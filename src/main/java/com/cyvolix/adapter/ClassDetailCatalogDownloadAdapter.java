/*
 * Builds the rows of a class's course catalog for a list view. Each course row shows its name, a
 * free tag, its duration and a download-state label, and tapping that label starts a download.
 * getView reads the shared CourseListBean list and asks the FileDownloadManager singleton whether
 * a course's video URL is unfinished or already stored. On a tap it hands off to the owning
 * ClassDetailActivity, which supplies the payment state (tpaid) and performs the download through
 * downloadSelected. setData swaps the list without notifying the view, so the caller must refresh
 * it.
 */
package com.cyvolix.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.activity.LoginAsDialogActivity;
import com.cyvolix.bean.CourseListBean;
import com.cyvolix.network.bean.XCourse;
import com.cyvolix.network.comm.FileDownloadManager;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.network.filedownload.FileDownloadItem;
import com.cyvolix.until.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

	public class ClassDetailCatalogDownloadAdapter extends BaseAdapter {
		private List<CourseListBean> mCoursList;
		private LayoutInflater mInflater;
		public static final String TAG = "ClassDetailCatalogAdapter";
		/**
		 * Owning activity: the tap handler reads its tpaid field and calls its downloadSelected
		 * method, and it also supplies colors, drawables and strings.
		 */
		private ClassDetailActivity context;
		
		public class HolderBase{};
		
		private class ViewHolder extends HolderBase{
			
			public TextView mTextName;
			public TextView mTxtDuration;
			public TextView mFreeLabel;
			public TextView mDlLabel;
			
		}
		
		
		private class ViewHolderChapter extends HolderBase{
			public TextView mTextTitle;
			}
		
		public ClassDetailCatalogDownloadAdapter(List<CourseListBean> data, ClassDetailActivity context){
			
			mCoursList = data;
			this.context = context;
			mInflater = LayoutInflater.from(context);
					}
		
		public void setData(List<CourseListBean> data){
			mCoursList = data;
		}
		
		@Override
		public int getCount() {
			return (mCoursList !=null) ? mCoursList.size():0;
		}

		@Override
		public Object getItem(int position) {
			return mCoursList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh layout is inflated on each call instead of reusing convertView, so no label,
			// color or click listener from an earlier course carries over to this row.
			CourseListBean tbean = mCoursList.get(position);
			View mconvertView = null;
			// type 2 is a course row; other rows get no view
			if (tbean.mType==2){
			
				
					mconvertView = mInflater.inflate(R.layout.classdetail_catalog_cell1, null);
					TextView mTextName = (TextView)mconvertView.findViewById(R.id.text_classdetail_catalog_name);
					TextView mFreeLabel = (TextView)mconvertView.findViewById(R.id.catalog_btn_free_tabel);
					TextView mDlLabel = (TextView)mconvertView.findViewById(R.id.catalog_btn_dl_tabel);
					TextView mTxtDuration = (TextView)mconvertView.findViewById(R.id.text_classdetail_catalog_time);
					
				if ((mCoursList != null)&&	(tbean.mType==2)){
				XCourse tcourseCourse = tbean.getmCourse();
				if(tcourseCourse!=null){
					
					mTextName.setText(tcourseCourse.getName());
					if (tcourseCourse.getFree()==1){
						mFreeLabel.setVisibility(View.VISIBLE);
						
						mDlLabel.setTextColor(context.getResources().getColor(R.color.main_btn_color));
						mDlLabel.setBackground(context.getResources().getDrawable(R.drawable.cyvolix_undownload_bg));
					
						
					} else
					{
						mDlLabel.setTextColor(context.getResources().getColor(R.color.txt_get_verification_code_color));
						mDlLabel.setBackground(context.getResources().getDrawable(R.drawable.cyvolix_undownload_bg_default));
						mFreeLabel.setVisibility(View.GONE);
						
					}
					// Duration is in seconds. For example, 3725 gives h=1, m=(3725-3600)/60=2 and
					// s=3725%60=5, shown as 1:2:5 with no zero padding.
					int h = tcourseCourse.getDuration()/3600;
					int m = (tcourseCourse.getDuration()-h*3600)/60;
					int s = (tcourseCourse.getDuration())%60;
					mTxtDuration.setText( "时长： " + h + ":" + m + ":" + (s) );	
					// Membership in the unfinished downloads is checked before the stored-file
					// check, so a partly fetched URL gets the in-progress label rather than the
					// downloaded or not-downloaded one.
					List<FileDownloadItem> arrUnfinished = FileDownloadManager.getInstance().mFileDownload.getArrUnfinished();
					if(arrUnfinished.size()>0){
						List<String> mDatas2 = new ArrayList<String>();
						for(int i=0;i<arrUnfinished.size();i++){
							mDatas2.add(arrUnfinished.get(i).mUrl);
						}
						if(mDatas2.contains(tbean.getmCourse().getVurl())){
							mDlLabel.setText("下载中");
						}else {
							if(FileDownloadManager.getInstance().mFileDownload.isDownloaded(tcourseCourse.getVurl())){
								mDlLabel.setText("已下载");						
							} else {
								mDlLabel.setText("未下载");
							}						
						}
					} else {
						
						if(FileDownloadManager.getInstance().mFileDownload.isDownloaded(tcourseCourse.getVurl())){
							mDlLabel.setText("已下载");						
						} else {
							mDlLabel.setText("未下载");
						}
					}
				}
						
				}
				// The listener looks up the bean again by the captured position when tapped, and
				// changes this row's label directly rather than rebuilding the list.
				mDlLabel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						
						// Users who are not logged in are sent to the login dialog activity
						// instead, and the analytics event is recorded only for logged-in taps.
						if(LoginManager.getInstance().mUserLogin!=null&&LoginManager.getInstance().mUserLogin.isLogined()){
							MobclickAgent.onEvent( context, "downLoad" );
						CourseListBean bean = mCoursList.get(position);
						XCourse tXCourse = bean.getmCourse();
						// Only a live course with an empty video URL is refused here; a live
						// course that has a URL falls through to the payment check.
						if (tXCourse.getType().equals("live")) {
							if (TextUtils.isEmpty(tXCourse.getVurl())) {
								ToastUtil.show("直播不能下载");
								return;
	}
	}
						// A paid course (free 0) is refused while the activity's tpaid is 0 or 2;
						// a free course skips this check entirely.
						if((tXCourse.getFree() == 0) &&(context.tpaid==0||context.tpaid==2)) {
							Toast.makeText(context, context.getString(R.string.download_power_text), Toast.LENGTH_SHORT).show();
							return;
						} 
							// A non-negative result from downloadSelected means the activity
							// accepted the download, so the label switches to the in-progress text
							// at once.
							int i = context.downloadSelected( position);
							if(i>=0){
								
								mDlLabel.setText("下载中");			
				
							}
						} else  {
							Intent intent = new Intent(context, LoginAsDialogActivity.class);
							context.startActivity(intent);
						}
					}
				});		
				
				
				
			}
			return mconvertView;
		}
		@Override
		public boolean isEnabled(int position) {
			// chapter rows (type 1) are not selectable
			return (mCoursList.get(position).mType==1)?false:super.isEnabled(position);
		}
		
		
		
		
}
