/*
 * Binds an expandable list whose groups are plain strings and whose children are XCourse rows,
 * keeping view holders in each view's tag so recycled rows skip the findViewById lookups.
 * groupStrings and childStrings are parallel lists: child list i belongs to group i. Both are
 * public and are read directly on every bind, so changes to them show up on the next bind. Each
 * child row shows a materials count, a live, replay or video state with a schedule or duration
 * line, a local or free badge, and the study percent. Taps are passed on: the swipe action goes to
 * the DeleteItem listener and the row body goes to the OnClckItem listener.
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
import com.cyvolix.network.comm.FileDownloadManager;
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

public class MainDirAdapter extends BaseExpandableListAdapter {

	private Activity context;
	private LocalFileManager fileManager;
	private List<Intention> interestList; // 列表数据
	public ArrayList<String> groupStrings;
	public List<List<XCourse>> childStrings;

	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException
	 * here. Both lists are kept by reference, not copied.
	 */
	public MainDirAdapter(Context context, ArrayList<String> groupStrings, List<List<XCourse>> childStrings){
		interestList= new ArrayList<Intention>();
		fileManager = new LocalFileManager(new File(AppConstants.DOCUMENT_PATH));
		this.context = (Activity) context;
		this.groupStrings = groupStrings;
		this.childStrings = childStrings;
	}
	/**
	 * A null group list and an empty one both yield 0, so the list shows no groups.
	 */
	@Override
	public int getGroupCount() {
		if (groupStrings!=null && groupStrings.size()!= 0){
			return groupStrings.size();
		}
		return 0;
	}
	/**
	 * Returns 0 when the outer list or this group's entry is null. childStrings needs an entry for
	 * every group index, because get(groupPosition) throws IndexOutOfBoundsException when it is
	 * shorter than groupStrings.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		if(childStrings != null && childStrings.get(groupPosition)!= null && childStrings.get(groupPosition).size() != 0){
			return childStrings.get(groupPosition).size();
		}
		return 0;
	}
 
	/**
	 * Unlike the counts, these accessors have no null checks and expect positions within the
	 * counts.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return groupStrings.get(groupPosition);
	}

 

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childStrings.get(groupPosition).get(childPosition);
	}

	/**
	 * Ids are just positions: a child's id is its index within its group, so children of different
	 * groups share ids.
	 */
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

	/**
	 * Inflates the group layout only for a new view and keeps its two views in a GroupViewHolder
	 * on the tag. The arrow is set from isExpanded on every bind, so a recycled view never keeps
	 * another group's arrow.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder groupHolder;
		if (convertView==null) {
			groupHolder = new GroupViewHolder();
			convertView = View.inflate(context, R.layout.main_dir_group, null);
			/* 取出控件 */
			groupHolder.sort_tv_name = (TextView) convertView.findViewById(R.id.sort_tv_name);
			groupHolder.iv_jiantou = (ImageView) convertView.findViewById(R.id.iv_jiantou);
			convertView.setTag(groupHolder);
		}else{
			groupHolder = (GroupViewHolder) convertView.getTag();
		}
		groupHolder.sort_tv_name.setText(groupStrings.get(groupPosition));
		if (isExpanded) {
			groupHolder.iv_jiantou.setImageResource(R.drawable.me_jifenmingxi_shangla);
		}else{
			groupHolder.iv_jiantou.setImageResource(R.drawable.me_jifenmingxi_xiala);
		}
		return convertView;
	}


 
	/**
	 * Receives taps on a child row's content area; while it is null those taps do nothing.
	 */
	public OnClckItem mOnClckItem;

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childHolder;
		final int fileCount;
		// i stays 0, so the check below always makes closeView this row's root view.
		int i = 0;;
		View closeView = null;
 
		if(convertView==null){
			convertView = View.inflate(context, R.layout.mian_dir_item_child, null);
			childHolder = new ChildViewHolder();
			childHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			childHolder.time = (TextView) convertView.findViewById(R.id.time);
			childHolder.iv_live = (GifView) convertView.findViewById(R.id.iv_live);
			childHolder.tv_live = (TextView) convertView.findViewById(R.id.tv_live);
			childHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			childHolder.tv_local_free = (TextView) convertView.findViewById(R.id.tv_local_free);
			childHolder.percent = (TextView) convertView.findViewById(R.id.percent);
			childHolder.ll_yincang = (LinearLayout) convertView.findViewById(R.id.ll_yincang);
			childHolder.tv_ziliao = (TextView) convertView.findViewById(R.id.tv_ziliao);
			childHolder.tv_ziliao_desc = (TextView) convertView.findViewById(R.id.tv_ziliao_desc);
			childHolder.tv_noziliao = (TextView) convertView.findViewById(R.id.tv_noziliao);
			childHolder.rl_cehua = (RelativeLayout) convertView.findViewById(R.id.rl_cehua);
			childHolder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
			childHolder.tv_ziliao_text = (TextView) convertView.findViewById(R.id.tv_ziliao_text);
			convertView.setTag(childHolder);
		}else{
			childHolder = (ChildViewHolder) convertView.getTag();
		}
		if (i ==0){
			closeView=convertView;
		}
		// The swipe-action handler captures finalCloseView and casts it to SwipeMenuLayout. The
		// root of mian_dir_item_child must therefore be a SwipeMenuLayout, or the tap throws
		// ClassCastException.
		final View finalCloseView=closeView;
		XCourse xCourse = childStrings.get(groupPosition).get(childPosition);
		fileCount = xCourse.getFileCount();
		// Zero files hides the materials block and shows the no-materials text. One or more shows
		// the block with the count, e.g. 3 gives 共3份. A negative count matches neither branch, so
		// a recycled view keeps its previous visibility.
		if (fileCount == 0){
			childHolder.ll_yincang.setVisibility(View.GONE);
			childHolder.tv_noziliao.setVisibility(View.VISIBLE);
			childHolder.tv_ziliao_text.setVisibility(View.INVISIBLE);
		}else if (fileCount>=1){
			childHolder.tv_ziliao_text.setVisibility(View.VISIBLE);
			childHolder.tv_noziliao.setVisibility(View.GONE);
			childHolder.ll_yincang.setVisibility(View.VISIBLE);
			childHolder.tv_ziliao_desc.setText("共"+fileCount + "份");
		}
		// A live course with no video URL that is playing shows the animated live marker and 直播中.
		// getType() is dereferenced here, so it must not be null.
		if (xCourse.getType().equalsIgnoreCase("live") && TextUtils.isEmpty(xCourse.getVurl()) && xCourse.isIsplaying()) {
			childHolder.iv_live.setVisibility(View.VISIBLE);
			childHolder.tv_live.setVisibility(View.VISIBLE);
			childHolder.tv_live.setText("直播中");
			// Checked rows use the green highlight and the selected icon; unchecked rows get a
			// dark title and grey time text.
			if (xCourse.getChecked()){
				childHolder.iv_icon.setImageResource(R.drawable.recored_icon);
				childHolder.tv_title.setTextColor(Color.parseColor("#18B45F"));
				childHolder.time.setTextColor(Color.parseColor("#18B45F"));
			}else{
				childHolder.iv_icon.setImageResource(R.drawable.huifang_noseleced);
				childHolder.tv_title.setTextColor(Color.parseColor("#333333"));
				childHolder.time.setTextColor(Color.parseColor("#999999"));
			}
			
			// Only the token after the first space of each formatted time is shown, so the
			// TimeTools output must contain a space or index 1 throws. The start time is also
			// formatted as a full yyyy-MM-dd HH:mm:ss string so it can be parsed back into a Date.
			String startWeek = TimeTools.parseTimeMD_HM(String.valueOf(xCourse.getStarttime()));
			String start = startWeek.split(" ")[1];
			String endWeek = TimeTools.parseTimeMD_HM(String.valueOf(xCourse.getEndtime()));
			String endDay = endWeek.split(" ")[1];
			String s = TimeTools.parseTimeDian(String.valueOf(xCourse.getStarttime()));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try{
				Date date = sdf.parse(s);
				long dayString;
				dayString = TimeTools.getDayString(date);
				// The value from getDayString picks the label: -1, 0 and 1 map to 昨天, 今天 and 明天,
				// and any other value shows MM-dd. For example, 0 with the tokens 09:00 and 10:30
				// gives 今天 09:00-10:30.
				if (dayString == -1) {
					childHolder.time.setText("昨天 "+start+"-"+endDay);
				} else if(dayString==0){
					childHolder.time.setText("今天 "+start+"-"+endDay);
				}else if(dayString==1){
					childHolder.time.setText("明天 "+start+"-"+endDay);
				}else{
					SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
					String format = sdf2.format(date);
					childHolder.time.setText(format+" "+start+"-"+endDay);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else if(xCourse.getType().equalsIgnoreCase("live") && TextUtils.isEmpty(xCourse.getVurl())) {
			childHolder.iv_live.setVisibility(View.INVISIBLE);
			childHolder.tv_live.setVisibility(View.INVISIBLE);
			childHolder.tv_live.setText("   ");
			if (xCourse.getChecked()){
				childHolder.iv_icon.setImageResource(R.drawable.recored_icon);
				childHolder.tv_title.setTextColor(Color.parseColor("#18B45F"));
				childHolder.time.setTextColor(Color.parseColor("#18B45F"));
			}else{
				childHolder.iv_icon.setImageResource(R.drawable.huifang_noseleced);
				childHolder.tv_title.setTextColor(Color.parseColor("#333333"));
				childHolder.time.setTextColor(Color.parseColor("#999999"));
			}
			String startWeek = TimeTools.parseTimeMD_HM(String.valueOf(xCourse.getStarttime()));
			String start = startWeek.split(" ")[1];
			
			String endWeek = TimeTools.parseTimeMD_HM(String.valueOf(xCourse.getEndtime()));
			String endDay = endWeek.split(" ")[1];
			
			String s = TimeTools.parseTimeDian(String.valueOf(xCourse.getStarttime()));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try{
				Date date = sdf.parse(s);
				long dayString;
				dayString = TimeTools.getDayString(date);
				if (dayString == -1) {
					childHolder.time.setText("昨天 "+start+"-"+endDay);
				} else if(dayString==0){
					childHolder.time.setText("今天 "+start+"-"+endDay);
				}else if(dayString==1){
					childHolder.time.setText("明天 "+start+"-"+endDay);
				}else{
					SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
					String format = sdf2.format(date);
					childHolder.time.setText(format+" "+start+"-"+endDay);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		 
		// This is a separate if, not part of the chain above. Live courses with a video URL show a
		// duration instead of a schedule, and their percent text also takes the row colors.
		if (xCourse.getType().equalsIgnoreCase("live") && !TextUtils.isEmpty(xCourse.getVurl())) {
			childHolder.iv_live.setVisibility(View.INVISIBLE);
			childHolder.tv_live.setVisibility(View.INVISIBLE);
			childHolder.tv_live.setText("   ");
			if (xCourse.getChecked()){
				childHolder.iv_icon.setImageResource(R.drawable.recored_icon);
				childHolder.tv_title.setTextColor(Color.parseColor("#18B45F"));
				childHolder.time.setTextColor(Color.parseColor("#18B45F"));
				childHolder.percent.setTextColor(Color.parseColor("#18B45F"));
			}else{
				childHolder.iv_icon.setImageResource(R.drawable.huifang_noseleced);
				childHolder.tv_title.setTextColor(Color.parseColor("#333333"));
				childHolder.time.setTextColor(Color.parseColor("#999999"));
				childHolder.percent.setTextColor(Color.parseColor("#999999"));
			}
			// The duration is split into whole hours and leftover minutes. For example, 5430 gives
			// 1 hour and (5430 - 3600) / 60 = 30 minutes, shown as 时长： 1:30. Minutes are not
			// zero-padded, so 3660 shows 1:1.
			int hour = xCourse.getDuration() / 3600;
			int minute = (xCourse.getDuration() - hour * 3600) / 60;
			int secend = xCourse.getDuration() % 60;
			childHolder.time.setText("时长： " + hour + ":" + minute);
		}else if (xCourse.getType().equalsIgnoreCase("video") && !TextUtils.isEmpty(xCourse.getVurl())) {
			childHolder.iv_live.setVisibility(View.INVISIBLE);
			childHolder.tv_live.setVisibility(View.INVISIBLE);
			childHolder.tv_live.setText("   ");
			if (xCourse.getChecked()){
				childHolder.iv_icon.setImageResource(R.drawable.video_checked);
				childHolder.tv_title.setTextColor(Color.parseColor("#18B45F"));
				childHolder.time.setTextColor(Color.parseColor("#18B45F"));
				childHolder.percent.setTextColor(Color.parseColor("#18B45F"));
			}else{
				childHolder.iv_icon.setImageResource(R.drawable.video_icon);
				childHolder.tv_title.setTextColor(Color.parseColor("#333333"));
				childHolder.time.setTextColor(Color.parseColor("#999999"));
				childHolder.percent.setTextColor(Color.parseColor("#999999"));
			}
			int hour = xCourse.getDuration() / 3600;
			int minute = (xCourse.getDuration() - hour * 3600) / 60;
			int secend = xCourse.getDuration() % 60;
			childHolder.time.setText("时长： " + hour + ":" + minute);
		}
		
		childHolder.tv_title.setText(xCourse.getName());
		// The "本地" badge shows for a downloaded course. Other rows depend on getFree() alone.
		if (FileDownloadManager.getInstance().mFileDownload.isDownloaded(xCourse.getVurl())) {
			childHolder.tv_local_free.setText("本地");
			childHolder.tv_local_free.setBackgroundResource(R.drawable.couse_local_default_icon);
		} else {
			// Any getFree() value other than 1 clears the text and uses the white background, so a
			// recycled row does not keep a stale 免费.
			if (xCourse.getFree() == 1) {
				childHolder.tv_local_free.setText("免费");
				childHolder.tv_local_free.setBackgroundResource(R.drawable.couse_free_default_icon);
			} else {
				childHolder.tv_local_free.setText("");
				childHolder.tv_local_free.setBackgroundResource(R.drawable.couse_free_default_icon_wight);
			}
		}
		// A percent of 0 hides the text; any other value follows a separator, e.g. 45 shows |
		// 已学45%.
		if (xCourse.getPercent()==0){
			childHolder.percent.setText("");
		}else{
			childHolder.percent.setText("| 已学"+xCourse.getPercent()+"%");
		}
		// The listener is set on every bind, so it captures this row's current fileCount and
		// positions. With no files the tap only closes the swipe menu. With one or more files it
		// also passes the count and positions to delItemListener, if one is set. A negative count
		// does nothing.
		childHolder.rl_cehua.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (fileCount == 0) {
					LogUtil.e("下载点击的" + fileCount + "  "+childPosition);
					((SwipeMenuLayout) finalCloseView).quickClose();
				} else if (fileCount == 1) {
					LogUtil.e("下载点击的" + fileCount + "  "+childPosition);
					((SwipeMenuLayout) finalCloseView).quickClose();
					if (delItemListener!=null)
					{
						delItemListener.delete(fileCount,groupPosition,childPosition);
					}
				} else if (fileCount > 1) {
						LogUtil.e("点击的" + fileCount + "  "+childPosition);
						((SwipeMenuLayout) finalCloseView).quickClose();
						if (delItemListener!=null)
						{
							delItemListener.delete(fileCount,groupPosition,childPosition);
						}
						}

			}
		});
		// A tap on the row body passes only the group and child positions to mOnClckItem; with no
		// listener set, the tap is ignored.
		childHolder.ll_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnClckItem!=null)
				{
					LogUtil.e("item点击的" + fileCount + "  "+childPosition);
					mOnClckItem.delete(groupPosition,childPosition);
				}
			}
		});
		return convertView;
	}
	/**
	 * Callback for the swipe action, given the row's file count, group position and child
	 * position.
	 */
	public interface DeleteItem
	{
		void  delete(int fileCount, int mPositon, int childPosition);
	}
	public DeleteItem  delItemListener;
	
	
	/**
	 * Callback for a tap on the row body, given the group and child positions.
	 */
	public interface OnClckItem
	{
		void  delete(int mPositon, int childPosition);
	}

	 
	/**
	 * Returning true lets the list view deliver child clicks and selection.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	public void setDelItemListener(DeleteItem delItemListener)
	{
		this.delItemListener = delItemListener;
	}
	
	
	/**
	 * Replaces any earlier row-body listener; passing null turns row-body taps off.
	 */
	public void setOnClckItemListener(OnClckItem delItemListener)
	{
		this.mOnClckItem = delItemListener;
	}

	/**
	 * Cached views of a group row, stored in that row's tag.
	 */
	static class GroupViewHolder {
		TextView sort_tv_name;
		ImageView iv_jiantou;

	}

	/**
	 * Cached views of a child row, filled once when the row is inflated and read back from the tag
	 * on reuse.
	 */
	static class ChildViewHolder {
		ImageView iv_icon;
		TextView time;
		GifView iv_live;
		TextView tv_live;
		TextView tv_title;
		TextView tv_local_free;
		TextView percent;
		LinearLayout ll_yincang;
		TextView tv_ziliao;
		TextView tv_ziliao_desc;
		TextView tv_noziliao;
		RelativeLayout rl_cehua;
		LinearLayout ll_content;
		TextView tv_ziliao_text;
		MyGridView sort_grid;
	}

}
