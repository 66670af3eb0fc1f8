/*
 * Builds the rows of a course catalog from a flat list of CourseListBean entries, each either a
 * chapter heading or a course, as chosen by its mType. A course row shows the name, drawn in the
 * main color while it is playing, a free label, a download label and the duration as
 * hours:minutes:seconds. A chapter row shows only a title. Chapter rows are disabled, so only
 * course rows respond to clicks. The list can be swapped with setData, after which the caller must
 * refresh the list view.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.bean.CourseListBean;
import com.cyvolix.network.bean.XChapter;
import com.cyvolix.network.bean.XCourse;
import com.cyvolix.network.comm.FileDownloadManager;

import java.util.List;

public class ClassDetailCatalogAdapter extends BaseAdapter{
    public static final String TAG = "ClassDetailCatalogAdapter";
    private Context context;
    private LayoutInflater mInflater;
    /**
     * May be null, in which case getCount is zero; the order of entries is the order on screen.
     */
    private List<CourseListBean> mCoursList;

    public ClassDetailCatalogAdapter(List<CourseListBean> data, Context c) {
        mCoursList = data;
        context = c;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference without notifying anyone. Call notifyDataSetChanged afterwards
     * so the list view redraws.
     */
    public void setData(List<CourseListBean> v) {
        mCoursList = v;
    }
    @Override
    public int getCount() {
        return mCoursList != null?mCoursList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mCoursList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    // mType: 2 = course row, 1 = chapter header row
    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        HolderBase holder =null;
        // mType must be 1 or 2. For any other value no layout is inflated, holder stays null, and
        // the row is whatever convertView was passed in.
        CourseListBean tbean = mCoursList.get(position);
        if (tbean.mType == 2) {
            ViewHolder temp = new ViewHolder() ;
            // Every call inflates a fresh layout, so a recycled view of the other row type is
            // never paired with the wrong holder.
            convertView = mInflater.inflate(R.layout.classdetail_catalog_cell, null);
            temp.mTextName = (TextView) convertView.findViewById(R.id.text_classdetail_catalog_name);
            temp.mFreeLabel = (Button) convertView.findViewById(R.id.catalog_btn_free_tabel);
            temp.mDlLabel = (Button) convertView.findViewById(R.id.catalog_btn_dl_tabel);
            temp.mTxtDuration = (TextView) convertView.findViewById(R.id.text_classdetail_catalog_time);
            holder = temp;
        }else if(tbean.mType == 1){
            ViewHolderChapter temp = new ViewHolderChapter();
            convertView = mInflater.inflate(R.layout.classdetail_chapter_cell, null);
            temp.mTextTitle = (TextView) convertView.findViewById(R.id.text_classdetail_chapter_title);
            holder = temp;
        }
        convertView.setTag(holder);
        if (mCoursList != null) {
            if(tbean.mType == 2){
                ViewHolder h = (ViewHolder)holder;
                XCourse tcourseCourse = tbean.getmCourse();
                if (tcourseCourse != null) {
                    h.mTextName.setText(tcourseCourse.getName());
                    // The playing course is drawn in the app's main color, and every other course
                    // is set back to black.
                    if (tcourseCourse.isIsplaying()){
                        h.mTextName.setTextColor(context.getResources().getColor(R.color.main_color));
                    }else{
                        h.mTextName.setTextColor(Color.BLACK);
                    }
                // Free is the value 1 and shows the label 免费 (free). Any other value makes the
                // label INVISIBLE, which hides it but keeps its space in the layout.
                if (tcourseCourse.getFree() == 1) {
                        h.mFreeLabel.setText("免费");
                        h.mFreeLabel.setVisibility(View.VISIBLE);
                    } else {
                        h.mFreeLabel.setVisibility(View.INVISIBLE);
                    }
                    // Asks the shared FileDownloadManager whether the course's getVurl value is
                    // downloaded. The row is labelled 已下载 (downloaded) or 未下载 (not downloaded).
                    if (FileDownloadManager.getInstance().mFileDownload.isDownloaded(tcourseCourse.getVurl())) {
                        h.mDlLabel.setText("已下载");
                    } else {
                        h.mDlLabel.setText("未下载");
                    }

                    // Splits seconds into parts without zero padding. For 3725, the hours are 3725
                    // / 3600 = 1, the minutes (3725 - 3600) / 60 = 2 and the seconds 3725 % 60 =
                    // 5, shown as 1:2:5.
                    int dur = tcourseCourse.getDuration();
                    int dur_h= dur/3600;
                    int dur_m= (dur -dur_h*3600) /60;
                    int dur_s= tcourseCourse.getDuration()%60;
                    h.mTxtDuration.setText("时长： " + dur_h + ":" +
                            dur_m + ":" + dur_s );
                }
            }else if (tbean.mType == 1) {
                ViewHolderChapter holderChapter = (ViewHolderChapter)holder;
                XChapter tchapter = tbean.getmChapter();
                if(tchapter != null){
                    holderChapter.mTextTitle.setText(tchapter.getTitle());
                }
            }
        }
        return convertView;

    }

    @Override
    public boolean isEnabled(int position) {
        // Chapter headings return false so the list view ignores taps on them. Course rows fall
        // back to BaseAdapter, which returns true.
        if(this.mCoursList.get(position).mType == 1)
            return false;
        return super.isEnabled(position);
    }

    /**
     * Common type that lets getView keep either holder in one variable before setting it as the
     * row tag.
     */
    public class HolderBase {
    }

    private class ViewHolder extends HolderBase{
        public TextView mTextName;
        public TextView mTxtDuration;
        public Button mFreeLabel;
        public Button mDlLabel;
    }
    private class ViewHolderChapter extends  HolderBase{
        public TextView mTextTitle;
    }
}
