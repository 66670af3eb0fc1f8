/*
 * Feeds an expandable list of course chapters: groups are title strings, and each group's children
 * are XCourse entries shown as swipeable rows. getChildView picks each row's icon, colours, live
 * badge and time text from the course's type, whether it has a video URL, whether it is playing
 * and whether it is checked. It also shows how many material files the course has. Two callbacks
 * reach the host: DeleteItem fires from the swipe menu button when the course has files, and
 * OnClckItem fires from a tap on the row body. The group and child lists are kept by reference, so
 * the next bind shows any change the caller makes to them.
 */
package com.cyvolix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cunoraz.gifview.library.GifView;
import com.cyvolix.R;
import com.cyvolix.UniteTools.LogUtil;
import com.cyvolix.network.bean.Intention;
import com.cyvolix.network.bean.XCourse;
import com.cyvolix.newindex.constant.AppConstants;
import com.cyvolix.newindex.filemanager.LocalFileManager;
import com.cyvolix.ui.MyGridView;
import com.cyvolix.until.TimeTools;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoDirAdapter extends BaseExpandableListAdapter{

	
	/**
	 * Group titles; index i pairs with childStrings.get(i).
	 */
	public ArrayList<String> groupStrings;
	public List<List<XCourse>> childStrings;

	private Activity context;
	private LocalFileManager fileManager;
	private List<Intention> interestList;

	/**
	 * context must be an Activity, because it is cast on assignment and then used to inflate rows.
	 */
	public VideoDirAdapter(Context context, ArrayList<String> groupStrings,
			List<List<XCourse>> childStrings) {
		fileManager = new LocalFileManager(new File(AppConstants.DOCUMENT_PATH));

		interestList = new ArrayList<Intention>();
		this.context = (Activity) context;
		this.groupStrings = groupStrings;
		this.childStrings = childStrings;
	}


	@Override
	public int getGroupCount() {
		// A null or empty group list yields zero groups.
		if(groupStrings == null || groupStrings.size() == 0)
			return 0;
		return groupStrings.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Handles a null outer list or a null group entry, but groupPosition must still be within
		// the size of childStrings.
		if (childStrings == null || childStrings.get(groupPosition) == null || childStrings.get(groupPosition).size() == 0)
			return 0;
		return childStrings.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupStrings.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childStrings.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		// Lookups are done and cached only for a new view; a recycled view brings its holder in
		// the tag.
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = View.inflate(context, R.layout.main_dir_group, null);
			holder.sort_tv_name = (TextView) convertView
					.findViewById(R.id.sort_tv_name);
			holder.iv_jiantou = (ImageView) convertView.findViewById(R.id.iv_jiantou);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		holder.sort_tv_name.setText(groupStrings.get(groupPosition));

		// The arrow drawable follows the expanded state, so it is set again on every bind.
		if (isExpanded) {
			holder.iv_jiantou.setImageResource(R.drawable.me_jifenmingxi_shangla);
		} else {
			holder.iv_jiantou.setImageResource(R.drawable.me_jifenmingxi_xiala);
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		 int i=0;
		// Only a fresh row is inflated and has its lookups stored in the tag; further down, the
		// holder is read back from the tag in both cases.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.mian_dir_item_child, null);
			holder = new ChildViewHolder();
			holder.iv_icon = ((ImageView) convertView
					.findViewById(R.id.iv_icon));
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.iv_live = (GifView) convertView.findViewById(R.id.iv_live);
			holder.tv_live = (TextView) convertView.findViewById(R.id.tv_live);
			holder.tv_title = ((TextView) convertView.findViewById(R.id.tv_title));

			holder.ll_yincang = (LinearLayout) convertView.findViewById(R.id.ll_yincang);
			holder.tv_ziliao = (TextView) convertView
					.findViewById(R.id.tv_ziliao);
			holder.tv_ziliao_desc = (TextView) convertView
					.findViewById(R.id.tv_ziliao_desc);
			holder.tv_noziliao = (TextView) convertView
					.findViewById(R.id.tv_noziliao);
			holder.rl_cehua = (RelativeLayout) convertView.findViewById(R.id.rl_cehua);
			holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);

			holder.tv_ziliao_text = (TextView) convertView.findViewById(R.id.tv_ziliao_text);
			convertView.setTag(holder);
		}
		View closeView = null;
		if (i == 0) {
			closeView = convertView;//关闭侧滑的View
		}
		// finalCloseView is this row's root view. The swipe button handler casts it to
		// SwipeMenuLayout to close the menu, so the root of mian_dir_item_child must be a
		// SwipeMenuLayout.
		final View  finalCloseView=closeView;



		
		holder = (ChildViewHolder) convertView.getTag();
		XCourse course = childStrings.get(groupPosition).get(childPosition);

		final int  fileCount = course.getFileCount();//获取资料文件数目


		// With no files, the materials block is hidden and the no-materials label is shown. With
		// one or more files, the block shows a total, for example 3 files gives "共3份". A negative
		// count matches neither branch and leaves these views as a recycled row had them.
		if(fileCount == 0){
		    holder.ll_yincang.setVisibility(View.GONE);
		    holder.tv_noziliao.setVisibility(View.VISIBLE);
            holder.tv_ziliao_text.setVisibility(View.INVISIBLE);
        }
		else if(fileCount >= 1){
		    holder.tv_ziliao_text.setVisibility(View.VISIBLE);
            holder.tv_noziliao.setVisibility(View.GONE);
			holder.ll_yincang.setVisibility(View.VISIBLE);
			holder.tv_ziliao_desc.setText("共"+fileCount+"份");
		}

		holder.tv_title.setText(course.getName());

		// Rows are styled in four cases. A live course with no URL that is playing shows the live
		// badge. A live course with no URL that is not playing hides the badge. A live course or a
		// video that has a URL shows its duration. Any other course only hides the badge, and the
		// icon, colours and time text stay as a recycled row had them.
		if (course.getType().equalsIgnoreCase("live") && TextUtils.isEmpty(course.getVurl())&&course.isIsplaying()) {
			holder.iv_live.setVisibility(View.VISIBLE);
			holder.tv_live.setVisibility(View.VISIBLE);
			holder.tv_live.setText("直播中");
            // A checked course gets the highlight icon and the highlight colour for title and
            // time, and an unchecked one gets the plain set; every branch sets both because rows
            // are recycled.
            if (course.getChecked() == true) {
                holder.iv_icon.setImageResource(R.drawable.recored_icon);
                holder.tv_title.setTextColor(Color.parseColor("#18B45F"));
                holder.time.setTextColor(Color.parseColor("#18B45F"));
            } else {
                holder.iv_icon.setImageResource(R.drawable.huifang_noseleced);
                holder.tv_title.setTextColor(Color.parseColor("#333333"));
                holder.time.setTextColor(Color.parseColor("#999999"));
            }
			String starttime = TimeTools.parseTimeMD_HM(String.valueOf(course.getStarttime()));
			// Keeps the text after the first space of the formatted start time, so parseTimeMD_HM
			// must return text that contains a space; this split sits outside the try, so a
			// missing space throws out of getChildView.
			String start = starttime.split(" ")[1];
			String eendtime = TimeTools.parseTimeMD_HM(String.valueOf(course.getEndtime()));
			String end = eendtime.split(" ")[1];

			// A second, full date-time form of the start is parsed only to choose the day label.
			String starttimes =  TimeTools.parseTimeDian(String.valueOf(course.getStarttime()));
		      SimpleDateFormat sdf = new SimpleDateFormat(
				        "yyyy-MM-dd HH:mm:ss");
			try {
				Date date = sdf.parse(starttimes);
				long dayString = TimeTools.getDayString(date);
				// getDayString results of -1, 0 and 1 label the range as yesterday, today and
				// tomorrow; any other value prefixes the month and day in MM-dd form.
				if (dayString == -1) {
					holder.time.setText("昨天 " + start + "-" + end);
				} else if (dayString == 0) {
					holder.time.setText("今天 " + start + "-" + end);
				} else if(dayString == 1){
					holder.time.setText("明天 " + start + "-" + end);
				} else{
					SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
					String dates = sdf2.format(date);
					holder.time.setText(dates + " " + start + "-" + end);
				}
			} catch (Exception e) {
				// A parse failure is only printed, and the time text keeps whatever it showed
				// before.
				e.printStackTrace();
			}
		}

        else if (course.getType().equalsIgnoreCase("live") && TextUtils.isEmpty(course.getVurl())) {
            // Same as the branch above, except that the course is not playing, so the badge is
            // hidden and its text blanked.
            holder.iv_live.setVisibility(View.INVISIBLE);
			holder.tv_live.setVisibility(View.INVISIBLE);
			holder.tv_live.setText("   ");
            if (course.getChecked() == true) {
                holder.iv_icon.setImageResource(R.drawable.recored_icon);
                holder.tv_title.setTextColor(Color.parseColor("#18B45F"));
                holder.time.setTextColor(Color.parseColor("#18B45F"));
            } else {
                holder.iv_icon.setImageResource(R.drawable.huifang_noseleced);
                holder.tv_title.setTextColor(Color.parseColor("#333333"));
                holder.time.setTextColor(Color.parseColor("#999999"));
            }
            String starttime = TimeTools.parseTimeMD_HM(String.valueOf(course.getStarttime()));
            String start = starttime.split(" ")[1];
            String eendtime = TimeTools.parseTimeMD_HM(String.valueOf(course.getEndtime()));
            String end = eendtime.split(" ")[1];

            String starttimes = TimeTools.parseTimeDian(String.valueOf(course.getStarttime()));
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(starttimes);
                long dayString = TimeTools.getDayString(date);
                if (dayString == -1) {
                    holder.time.setText("昨天 " + start + "-" + end);
                } else if (dayString == 0) {
                    holder.time.setText("今天 " + start + "-" + end);
                } else if(dayString == 1){
                    holder.time.setText("明天 " + start + "-" + end);
                } else{
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
                    String dates = sdf2.format(date);
                    holder.time.setText(dates + " " + start + "-" + end);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (course.getType().equalsIgnoreCase("live") && !TextUtils.isEmpty(course.getVurl())) {
            // For a live course with a URL, the badge is hidden and the duration is shown in place
            // of the time range.
            holder.iv_live.setVisibility(View.INVISIBLE);
            holder.tv_live.setVisibility(View.INVISIBLE);
            if (course.getChecked() == true) {
                holder.iv_icon.setImageResource(R.drawable.recored_icon);
                holder.tv_title.setTextColor(Color.parseColor("#18B45F"));
                holder.time.setTextColor(Color.parseColor("#18B45F"));
            } else {
                holder.iv_icon.setImageResource(R.drawable.huifang_noseleced);
                holder.tv_title.setTextColor(Color.parseColor("#333333"));
                holder.time.setTextColor(Color.parseColor("#999999"));
            }

            // Splits the duration in seconds into hours, minutes and seconds without zero padding:
            // 3725 gives hour 1, min (3725-3600)/60 = 2 and sec 5, shown as 1:2:5.
            int hour = course.getDuration()/3600;
            int min = (course.getDuration()-3600*hour)/60;
            int sec = course.getDuration()%60;
            holder.time.setText("时长： "+hour+":"+min+":"+sec);
        }else if (course.getType().equalsIgnoreCase("video") && !TextUtils.isEmpty(course.getVurl())) {
            holder.iv_live.setVisibility(View.INVISIBLE);
            holder.tv_live.setVisibility(View.INVISIBLE);
            if (course.getChecked() == true) {
                holder.iv_icon.setImageResource(R.drawable.video_checked);
                holder.tv_title.setTextColor(Color.parseColor("#18B45F"));
                holder.time.setTextColor(Color.parseColor("#18B45F"));
            } else {
                holder.iv_icon.setImageResource(R.drawable.video_icon);
                holder.tv_title.setTextColor(Color.parseColor("#333333"));
                holder.time.setTextColor(Color.parseColor("#999999"));
            }

            int hour = course.getDuration()/3600;
            int min = (course.getDuration()-3600*hour)/60;
            int sec = course.getDuration()%60;
            holder.time.setText("时长： "+hour+":"+min+":"+sec);
        } else {
            // Any other type, or a video without a URL.
            holder.iv_live.setVisibility(View.INVISIBLE);
            holder.tv_live.setVisibility(View.INVISIBLE);
            holder.tv_live.setText("   ");

        }




		// Every case closes the swipe menu at once. The delete callback fires only when there is
		// at least one file, and it passes the count along with the group and child positions.
		holder.rl_cehua.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (fileCount == 0) {
					LogUtil.e("下载点击的"+fileCount+"  "+childPosition);
                    ((SwipeMenuLayout)finalCloseView).quickClose();
				}else if(fileCount == 1){
					LogUtil.e("下载点击的"+fileCount+"  "+childPosition);
                    ((SwipeMenuLayout)finalCloseView).quickClose();
					if (delItemListener!=null){

						delItemListener.delete(fileCount,groupPosition,childPosition);
					}
				}else if(fileCount > 1){
					LogUtil.e("点击的"+fileCount+"  "+childPosition);
                    ((SwipeMenuLayout)finalCloseView).quickClose();
					if (delItemListener!=null){
						delItemListener.delete(fileCount,groupPosition,childPosition);
					}
				}
			}
		});
		// A tap on the row body reports the group and child positions through mOnClckItem, if one
		// is set.
		holder.ll_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnClckItem!=null){
					LogUtil.e("item点击的"+fileCount+"  "+childPosition);
					mOnClckItem.delete(groupPosition,childPosition);
				}

			}
		});

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Either listener may be null; each click handler checks before calling it.
	 */
	public DeleteItem delItemListener;
	public OnClckItem mOnClckItem;

	public void setDelItemListener(DeleteItem delItemListener) {
		this.delItemListener = delItemListener;
	}

	public void setOnClckItemListener(OnClckItem delItemListener) {
		this.mOnClckItem = delItemListener;
	}

	/**
	 * Called from the swipe button with the course's file count, which is at least 1 whenever this
	 * adapter calls it, and with its position.
	 */
	public interface DeleteItem {
		void delete(int fileCount,int groupPosition,int childPosition);
	}
	/**
	 * Reports a tap on a row body with its group and child positions.
	 */
	public interface OnClckItem {
		void delete(int groupPosition,int childPosition);
	}

	static class GroupViewHolder {
		private TextView sort_tv_name;
		private ImageView iv_jiantou;
	}

	/**
	 * Child-row view references, filled once when a row is inflated and then reused from the tag.
	 */
	static class ChildViewHolder {
		ImageView iv_icon;
		TextView time;
		TextView tv_live;
		TextView tv_title;
		MyGridView sort_grid;
		TextView percent;
		TextView tv_local_free;
		GifView iv_live;

		LinearLayout ll_yincang;
		TextView tv_ziliao;
		TextView tv_ziliao_desc;
		TextView tv_noziliao;

		RelativeLayout rl_cehua;
		LinearLayout ll_content;

		TextView tv_ziliao_text;
	}




}
