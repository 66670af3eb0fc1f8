/*
 * Lists the finished downloads held by the FileDownloadManager singleton. Like the in-progress
 * adapter, it rebuilds mList on every getCount call and binds rows from that snapshot. Every row
 * shows the item's title, a fixed downloaded label with its background, and the same status icon.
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

public class OfflineDoneAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	public List<FileDownloadItem> mList;
	

	public OfflineDoneAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// getView reads positions from this snapshot, so it must follow a getCount call for the
		// current data.
		mList = new ArrayList<FileDownloadItem>();
		mList.addAll(FileDownloadManager.getInstance().mFileDownload
				.getArrFinished());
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


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View convert = null;

		if (mList != null && mList.size() > 0) {
			convert = convertView;
			if (convert == null) {
				holder = new ViewHolder();
				// This layout is searched with the same view ids as the in-progress cell, so
				// offline_done_cell must define them.
				convert = mInflater.inflate(R.layout.offline_done_cell, null);

				holder.mName = (TextView) convert
						.findViewById(R.id.offline_doing_txt_name);
				holder.mProgress = (TextView) convert
						.findViewById(R.id.offline_doing_txt_progress);
				holder.mStatus = (ImageView) convert
						.findViewById(R.id.offline_doing_img_status);

				convert.setTag(holder);
			} else {
				holder = (ViewHolder) convert.getTag();
			}

			FileDownloadItem info = mList.get(position);
			holder.mName.setText(info.mTitle);
			// The label and icon are the same for every finished item; only the title varies.
			holder.mProgress.setText("已下载");
			holder.mProgress.setBackgroundResource(R.drawable.cyvolix_downloaded_bg);
			int rscid = R.drawable.downloading_btn_unpre_bg;

			holder.mStatus.setImageResource(rscid);
		}
		return convert;
	}

	private static class ViewHolder {
		TextView mName;
		TextView mProgress;
		ImageView mStatus;
	}

}
