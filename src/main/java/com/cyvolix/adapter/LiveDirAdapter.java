/*
 * Adapts a list of group titles and a parallel list of course lists into an expandable list, where
 * each group row shows a title and an arrow and each child row shows one XCourse. getChildView
 * picks the icon, colours, status badge and time text from the course's type, its replay URL, its
 * live flag and its checked flag, and adds the download badge, the material count and the study
 * percentage. Each child row is a swipe layout: tapping the revealed area closes it and reports
 * through DeleteItem, and tapping the content reports through OnClckItem. Both listeners are
 * public fields that the host sets before rows are tapped.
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

public class LiveDirAdapter extends BaseExpandableListAdapter{

    /**
     * Stored as an Activity, so the constructor throws a ClassCastException when given any other
     * Context; it is only used to inflate row layouts.
     */
    private Activity context;
    /**
     * Indexed in step with groupStrings: the list at index g holds the children of group g, so it
     * needs at least as many entries as there are groups.
     */
    public List<List<XCourse>> childStrings;
    public ArrayList<String> groupStrings;
    private LocalFileManager fileManager = new LocalFileManager(new File(AppConstants.DOCUMENT_PATH));
    private List<Intention> interestList = new ArrayList<Intention>();

    /**
     * Keeps the caller's lists by reference, so changes the caller makes to them show up after
     * notifyDataSetChanged.
     */
    public LiveDirAdapter(Context context, ArrayList<String> groupStrings, List<List<XCourse>> childStrings) {
        this.context = (Activity) context;
        this.groupStrings = groupStrings;
        this.childStrings = childStrings;
    }

    // 获取分组的个数
    @Override
    public int getGroupCount() {
        // A null or empty group list both give 0, so the list then shows no rows.
        return groupStrings != null && groupStrings.size()!=0? groupStrings.size():0;
    }

    // 获取指定分组中的子选项的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null outer list or a null inner list counts as zero children, but the outer list must
        // still reach groupPosition or get throws.
        return childStrings != null && childStrings.get(groupPosition) !=null && childStrings.get(groupPosition).size()!=0?childStrings.get(groupPosition).size():0;
    }

    // 获取指定的分组数据
    @Override
    public Object getGroup(int groupPosition) {
        // Unlike the count methods, this and getChild assume non-null lists and valid indices.
        return groupStrings.get(groupPosition);
    }

    // 获取指定分组中的指定子选项数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childStrings.get(groupPosition).get(childPosition);
    }
    // 获取指定分组的ID, 这个ID必须是唯一的
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 获取子选项的ID, 这个ID必须是唯一的
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    // 分组和子选项是否持有稳定的ID, 就是说底层数据的改变会不会影响到它们。
    @Override
    public boolean hasStableIds() {
        return true;
    }

    // 获取显示指定分组的视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // Builds the holder only for a fresh view and otherwise reads it back from the tag, so a
        // recycled row skips the findViewById lookups.
        final GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.main_dir_group, null);
            groupViewHolder.sort_tv_name = (TextView) convertView
                    .findViewById(R.id.sort_tv_name);
            groupViewHolder.iv_jiantou = (ImageView) convertView
                    .findViewById(R.id.iv_jiantou);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow drawable is set on every bind, so a recycled row never keeps the expanded or
        // collapsed state of the group it showed before.
        groupViewHolder.sort_tv_name.setText(groupStrings.get(groupPosition));
        if (isExpanded) {
            groupViewHolder.iv_jiantou
                    .setImageResource(R.drawable.me_jifenmingxi_shangla);
        } else {
            groupViewHolder.iv_jiantou
                    .setImageResource(R.drawable.me_jifenmingxi_xiala);
        }
        return convertView;
    }

    /**
     * Called from the swipe area of a child row only when the course has at least one file; stays
     * null until setDelItemListener is called, and each tap checks for null.
     */
    public DeleteItem delItemListener;

    public static abstract interface DeleteItem {
        /**
         * index receives the course's file count, followed by the row's group and child positions.
         */
        public abstract void delete(int index,int groupPosition, int childPosition);
    }

    public void setDelItemListener(DeleteItem delItemListener) {
        this.delItemListener = delItemListener;
    }

    /**
     * Called when the content part of a child row is tapped; stays null until
     * setOnClckItemListener is called.
     */
    public OnClckItem mOnClckItem;

    public static abstract interface OnClckItem {
        /**
         * Despite its name, this reports a tap on the row content, passing the group and child
         * positions.
         */
        public abstract void delete(int groupPosition, int childPosition);
    }

    public void setOnClckItemListener(OnClckItem delItemListener) {
        this.mOnClckItem = delItemListener;
    }

    // 获取显示指定分组中的指定子选项的视图
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        // closeView always ends up as convertView, and it is later cast to SwipeMenuLayout, so the
        // root of mian_dir_item_child must be a SwipeMenuLayout.
        View closeView = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.mian_dir_item_child, null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.iv_live = (GifView) convertView.findViewById(R.id.iv_live);
            holder.tv_live = (TextView) convertView.findViewById(R.id.tv_live);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_local_free = (TextView) convertView.findViewById(R.id.tv_local_free);
            holder.percent = (TextView) convertView.findViewById(R.id.percent);
            holder.ll_yincang = (LinearLayout) convertView.findViewById(R.id.ll_yincang);
            holder.tv_ziliao = (TextView) convertView.findViewById(R.id.tv_ziliao);
            holder.tv_ziliao_desc = (TextView) convertView.findViewById(R.id.tv_ziliao_desc);
            holder.tv_noziliao = (TextView) convertView.findViewById(R.id.tv_noziliao);
            holder.rl_cehua = (RelativeLayout) convertView.findViewById(R.id.rl_cehua);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.tv_ziliao_text = (TextView) convertView.findViewById(R.id.tv_ziliao_text);
            convertView.setTag(holder);
        }
        closeView = closeView == null ? convertView : closeView;
        // Read from the tag on both paths, so a fresh row and a recycled row are filled the same
        // way.
        final ChildViewHolder childViewHolder =  (ChildViewHolder)convertView.getTag();
        final XCourse xCourse=childStrings.get(groupPosition).get(childPosition);
        final int fileCount = xCourse.getFileCount();
        // With no files the material block is hidden and the "no material" text is shown; with one
        // or more, for example 3, the block shows "共3份".
        if(fileCount==0){
            childViewHolder.ll_yincang.setVisibility(View.GONE);
            childViewHolder.tv_noziliao.setVisibility(View.VISIBLE);
            childViewHolder.tv_ziliao_text.setVisibility(View.INVISIBLE);
        }else if(fileCount>=1){
            childViewHolder.tv_ziliao_text.setVisibility(View.VISIBLE);
            childViewHolder.tv_noziliao.setVisibility(View.GONE);
            childViewHolder.ll_yincang.setVisibility(View.VISIBLE);
            childViewHolder.tv_ziliao_desc.setText("共" + fileCount + "份" );
        }
        childViewHolder.tv_title.setText(xCourse.getName());
        // This first branch handles a live course with no replay URL that is playing now: the
        // animated icon and the "直播中" (live now) label show, and the time text gives the schedule.
        if(xCourse.getType().equalsIgnoreCase("live")&& TextUtils.isEmpty(xCourse.getVurl())&&xCourse.isIsplaying()){//直播中
            childViewHolder.iv_live.setVisibility(View.VISIBLE);
            childViewHolder.tv_live.setVisibility(View.VISIBLE);
            childViewHolder.tv_live.setText("直播中");
            // A checked row draws its title and time in green with the recorded icon, and an
            // unchecked row in dark and light grey; each branch sets every colour so recycled rows
            // lose the old state.
            if(xCourse.getChecked()){
                childViewHolder.iv_icon.setImageResource(R.drawable.recored_icon);
                childViewHolder.tv_title.setTextColor(Color.parseColor("#18B45F"));
                childViewHolder.time.setTextColor(Color.parseColor("#18B45F"));
            }else{
                childViewHolder.iv_icon.setImageResource(R.drawable.huifang_noseleced);
                childViewHolder.tv_title.setTextColor(Color.parseColor("#333333"));
                childViewHolder.time.setTextColor(Color.parseColor("#999999"));
            }
            //直播播放时间
            String parseTimeMD_HM = TimeTools.parseTimeMD_HM(String.valueOf(xCourse.getStarttime()));
            // Takes the part after the first space of the formatted start time, so parseTimeMD_HM
            // must return text with a space between date and clock time.
            String starttime = parseTimeMD_HM.split(" ")[1];
            String parseTimeMD_HM2 = TimeTools.parseTimeMD_HM(String.valueOf(xCourse.getEndtime()));
            String endtime = parseTimeMD_HM2.split(" ")[1];
            String dianDate = TimeTools.parseTimeDian(String.valueOf(xCourse.getStarttime()));
            // parseTimeDian's output is parsed back into a Date so that TimeTools.getDayString can
            // compare the start day with today.
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date= sdf.parse(dianDate);
                // A result of -1, 0 or 1 gives the prefix 昨天, 今天 or 明天 (yesterday, today or
                // tomorrow), for example "今天 19:00-20:30".
                long dayString = TimeTools.getDayString(date);
                if(dayString == -1){
                    childViewHolder.time.setText("昨天 "+ starttime+"-"+endtime);
                }else if(dayString == 0){
                    childViewHolder.time.setText("今天 "+ starttime+"-"+endtime);
                }else if(dayString ==1 ){
                    childViewHolder.time.setText("明天 "+ starttime+"-"+endtime);
                }else{
                    // Any other day difference falls back to the month and day, for example "05-12
                    // 19:00-20:30".
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
                    String format2 = sdf2.format(date);
                    childViewHolder.time.setText(format2+  " "+starttime+"-"+endtime);
                }
            } catch (Exception e) {
                // When parsing fails the time text is not set here, so the row keeps whatever the
                // view showed before.
                e.printStackTrace();
            }
        }else if(xCourse.getType().equalsIgnoreCase("live")&&TextUtils.isEmpty(xCourse.getVurl())){
            childViewHolder.iv_live.setVisibility(View.INVISIBLE);
            childViewHolder.tv_live.setVisibility(View.INVISIBLE);
            childViewHolder.tv_live.setText("   ");
            if(xCourse.getChecked()){
                childViewHolder.iv_icon.setImageResource(R.drawable.recored_icon);
                childViewHolder.tv_title.setTextColor(Color.parseColor("#18B45F"));
                childViewHolder.time.setTextColor(Color.parseColor("#18B45F"));
            }else{
                childViewHolder.iv_icon.setImageResource(R.drawable.huifang_noseleced);
                childViewHolder.tv_title.setTextColor(Color.parseColor("#333333"));
                childViewHolder.time.setTextColor(Color.parseColor("#999999"));
            }
            //直播播放时间
            String parseTimeMD_HM = TimeTools.parseTimeMD_HM(String.valueOf(xCourse.getStarttime()));
            String starttime = parseTimeMD_HM.split(" ")[1];
            String parseTimeMD_HM2 = TimeTools.parseTimeMD_HM(String.valueOf(xCourse.getEndtime()));
            String endtime = parseTimeMD_HM2.split(" ")[1];
            String dianDate = TimeTools.parseTimeDian(String.valueOf(xCourse.getStarttime()));
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date= sdf.parse(dianDate);
                long dayString = TimeTools.getDayString(date);
                if(dayString == -1){
                    childViewHolder.time.setText("昨天 "+ starttime+"-"+endtime);
                }else if(dayString == 0){
                    childViewHolder.time.setText("今天 "+ starttime+"-"+endtime);
                }else if(dayString ==1 ){
                    childViewHolder.time.setText("明天 "+ starttime+"-"+endtime);
                }else {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
                    String format2 = sdf2.format(date);
                    childViewHolder.time.setText(format2+  " "+starttime+"-"+endtime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A separate if, not an else-if: a live course with a replay URL gets the replay look, and
        // the percent text also takes the checked or unchecked colour.
        if(xCourse.getType().equalsIgnoreCase("live")&&!TextUtils.isEmpty(xCourse.getVurl())){//看回放
            childViewHolder.iv_live.setVisibility(View.INVISIBLE);
            childViewHolder.tv_live.setVisibility(View.INVISIBLE);
            childViewHolder.tv_live.setText("   ");
            if(xCourse.getChecked()){
                childViewHolder.iv_icon.setImageResource(R.drawable.recored_icon);
                childViewHolder.tv_title.setTextColor(Color.parseColor("#18B45F"));
                childViewHolder.time.setTextColor(Color.parseColor("#18B45F"));
                childViewHolder.percent.setTextColor(Color.parseColor("#18B45F"));
            }else{
                childViewHolder.iv_icon.setImageResource(R.drawable.huifang_noseleced);
                childViewHolder.tv_title.setTextColor(Color.parseColor("#333333"));
                childViewHolder.time.setTextColor(Color.parseColor("#999999"));
                childViewHolder.percent.setTextColor(Color.parseColor("#999999"));
            }
        }else if(xCourse.getType().equalsIgnoreCase("video")&&!TextUtils.isEmpty(xCourse.getVurl())){//观看视频
            childViewHolder.iv_live.setVisibility(View.INVISIBLE);
            childViewHolder.tv_live.setVisibility(View.INVISIBLE);
            childViewHolder.tv_live.setText("   ");
            if(xCourse.getChecked()){
                childViewHolder.iv_icon.setImageResource(R.drawable.video_checked);
                childViewHolder.tv_title.setTextColor(Color.parseColor("#18B45F"));
                childViewHolder.time.setTextColor(Color.parseColor("#18B45F"));
                childViewHolder.percent.setTextColor(Color.parseColor("#18B45F"));
            }else{
                childViewHolder.iv_icon.setImageResource(R.drawable.video_icon);
                childViewHolder.tv_title.setTextColor(Color.parseColor("#333333"));
                childViewHolder.time.setTextColor(Color.parseColor("#999999"));
                childViewHolder.percent.setTextColor(Color.parseColor("#999999"));
            }
        }
        // The duration is in seconds. For example, 3725 gives hour 1 and minute 2, shown as "1:2"
        // without zero padding. A live course without replay keeps its schedule text instead.
        int hour = xCourse.getDuration() / 3600;
        int minute = (xCourse.getDuration() - hour * 3600) / 60;
        int second = xCourse.getDuration() % 60;
        if (!(xCourse.getType().equalsIgnoreCase("live") && TextUtils.isEmpty(xCourse.getVurl()))) {
            childViewHolder.time.setText("时长： " + hour + ":" + minute);
        }
        // The "本地" badge shows for a downloaded course. Other rows show only the free or paid
        // badge.
        if(FileDownloadManager.getInstance().mFileDownload.isDownloaded(xCourse.getVurl())){
            childViewHolder.tv_local_free.setText("本地");
            childViewHolder.tv_local_free.setBackgroundResource(R.drawable.couse_local_default_icon);
        }else{
            if(xCourse.getFree()==1){
                childViewHolder.tv_local_free.setText("免费");
                childViewHolder.tv_local_free.setBackgroundResource(R.drawable.couse_free_default_icon);
            }else{
                childViewHolder.tv_local_free.setText("");
                childViewHolder.tv_local_free.setBackgroundResource(R.drawable.couse_free_default_icon_wight);
            }
        }
        // Zero progress leaves the text empty; for example 45 shows "| 已学45%" (45% studied).
        if(xCourse.getPercent()==0){
            childViewHolder.percent.setText("");
        }else{
            childViewHolder.percent.setText("| "+"已学"+xCourse.getPercent()+"%");
        }
        // Copied into a final local so the anonymous click listener below can capture it.
        final View finalCloseView1 = closeView;
        // Listeners are set again on every bind, so the captured positions and file count always
        // match the course shown now, not the one from a recycled view.
        childViewHolder.rl_cehua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no files the tap only closes the swipe menu; with one file or more it
                // closes the menu and then passes the file count and positions to delItemListener.
                if (fileCount == 0) {
                    LogUtil.e("下载点击的" + fileCount + "  " + childPosition);
                    ((SwipeMenuLayout) finalCloseView1).quickClose();
                } else if (fileCount == 1) {
                    LogUtil.e("下载点击的" + fileCount + "  " + childPosition);
                    ((SwipeMenuLayout) finalCloseView1).quickClose();
                    if (delItemListener != null) {
                        delItemListener.delete(fileCount,groupPosition, childPosition);
                    }
                }else if(fileCount>1){
                    LogUtil.e("点击的" + fileCount + "  " + childPosition);
                    ((SwipeMenuLayout) finalCloseView1).quickClose();
                    if (delItemListener != null) {
                        delItemListener.delete(fileCount,groupPosition, childPosition);
                    }
                }
            }
        });
        // The positions passed on are the ones captured at bind time, so the host must look the
        // course up again in childStrings using them.
        childViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClckItem != null) {
                    LogUtil.e("item点击的" + fileCount + "  " + childPosition);
                    mOnClckItem.delete(groupPosition,childPosition);
                }
            }
        });
        return convertView;
    }

    // 指定位置上的子元素是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks, along with the content listener set
        // in getChildView.
        return true;
    }

    /**
     * Holds the title and arrow views of a group row; it is an inner class because it is only
     * created by this adapter.
     */
    class GroupViewHolder {
        private TextView sort_tv_name;
        private ImageView iv_jiantou;
    }

    /**
     * Caches the child row views stored in the row's tag; every field that getChildView uses is
     * filled when the row is first inflated.
     */
    static class ChildViewHolder {
        ImageView iv_icon;
        TextView time;
        GifView iv_live;
        TextView tv_ziliao_text;
        TextView tv_live;
        TextView tv_title;
        TextView percent;
        LinearLayout ll_yincang;
        TextView tv_ziliao;
        TextView tv_local_free;
        TextView tv_ziliao_desc;
        TextView tv_noziliao;
        RelativeLayout rl_cehua;
        MyGridView sort_grid;
        LinearLayout ll_content;
    }
}
