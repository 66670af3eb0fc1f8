/*
 * Lists the unfinished downloads held by the FileDownloadManager singleton. getCount rebuilds
 * mList from the manager on every call, and getView then binds rows from that snapshot. Each row
 * shows the title, the read and total sizes in megabytes, and a status label and icon chosen from
 * the item's state code. Row views are recycled through a ViewHolder stored in the view's tag.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.network.comm.FileDownloadManager;
import com.cyvolix.network.filedownload.FileDownloadItem;

import java.util.ArrayList;
import java.util.List;

public class OfflineDoingAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Replaced on every getCount call. getView relies on getCount having run first, so that its
	 * positions match this list.
	 */
	public List<FileDownloadItem> mList;

	public OfflineDoingAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A new list on each call means every count reflects the manager's current unfinished
		// items.
		mList = new ArrayList<FileDownloadItem>();
		mList.addAll(FileDownloadManager.getInstance().mFileDownload
				.getArrUnfinished());
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Divisor of 1024 * 1024 that turns the size fields into the MB figures shown.
	 */
	private static final float KB2mB = 1024f * 1024f;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View convert = null;

		if (mList != null && mList.size() > 0) {
			convert = convertView;
			if (convert == null) {
				holder = new ViewHolder();
				convert = mInflater.inflate(R.layout.offline_doing_cell, null);

				holder.mName = (TextView) convert
						.findViewById(R.id.offline_doing_txt_name);
				holder.mProgress = (TextView) convert
						.findViewById(R.id.offline_doing_txt_progress);
				holder.txtStatus = (TextView) convert
						.findViewById(R.id.offline_doing_txt_status);
				holder.mStatus = (ImageView) convert
						.findViewById(R.id.offline_doing_img_status);

				convert.setTag(holder);
			} else {
				holder = (ViewHolder) convert.getTag();
			}
			// A recycled view that carries no ViewHolder in its tag is returned without being
			// bound.
			if (holder == null)
				return convert;

			FileDownloadItem info = mList.get(position);
			holder.mName.setText(info.mTitle);
			// Keeps the row's download URL on the holder, where it can be read through the view
			// tag.
			holder.mUrl = info.mUrl;
			// Each size is rounded to two decimals. For example, 1572864 / 1048576 = 1.5, times
			// 100 is 150, rounded is 150, divided by 100 is 1.5. With a total of 10485760 the text
			// reads 1.5MB/10.0MB.
			holder.mProgress.setText(Math.round(info.mreadsize / KB2mB * 100)
					/ (float) 100
					+ "MB/"
					+ Math.round(info.mtolalsize / KB2mB * 100)
					/ (float) 100 + "MB");
			// Default icon for a state that matches no case. In that case the status text keeps
			// whatever the recycled row last showed.
			int rscid = R.drawable.download_pause_btn_unpre_bg;
			// 0 暂停, 1 等待, 2 下载中, 3 错误
			switch (info.mState) {
			case 0:
				rscid = R.drawable.download_pause_btn_unpre_bg;
				holder.txtStatus
						.setBackgroundResource(R.drawable.cyvolix_undownload_bg);
				holder.txtStatus.setText("暂停");
				break;
			case 2:
				rscid = R.drawable.downloading_btn_unpre_bg;
				holder.txtStatus
						.setBackgroundResource(R.drawable.cyvolix_undownload_bg);
				holder.txtStatus.setText("下载中");
				break;
			case 3:
				rscid = R.drawable.download_err_btn_unpre_bg;
				holder.txtStatus
						.setBackgroundResource(R.drawable.cyvolix_undownload_bg);
				holder.txtStatus.setText("错误");
				break;
			case 1:
				rscid = R.drawable.download_wait_btn_unpre_bg;
				holder.txtStatus
						.setBackgroundResource(R.drawable.cyvolix_undownload_bg);
				holder.txtStatus.setText("等待");
				break;
			default:
				break;
			}
			holder.mStatus.setImageResource(rscid);
		}
		return convert;
	}

	/**
	 * Public, so callers can read mUrl from a row's tag.
	 */
	public static class ViewHolder {
		TextView mName;
		TextView mProgress;
		TextView txtStatus;
		ImageView mStatus;

		public String mUrl;
	}

}
