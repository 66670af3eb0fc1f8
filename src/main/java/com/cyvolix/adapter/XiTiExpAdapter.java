/*
 * Feeds an expandable list from a list of group strings and a parallel list of per-group child
 * string lists. It inflates a fresh row for every group and child and toggles three image views
 * per row by expansion state and by whether the child is last. The count methods treat null or
 * empty lists as zero, while getGroup and getChild index the lists directly. Two callback
 * interfaces can be registered through setters and are kept in public fields.
 */
package com.cyvolix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cunoraz.gifview.library.GifView;
import com.cyvolix.R;
import com.cyvolix.ui.MyGridView;

import java.util.List;

public class XiTiExpAdapter extends BaseExpandableListAdapter{
	private List<String> groupStrings;
	private List<List<String>> childStrings;
	private Activity context;
	public DeleteItem delItemListener;
	public XiTiExpAdapter.OnClckItem mOnClckItem;
	/**
	 * The context must be an Activity or the cast throws ClassCastException; both lists are kept
	 * by reference, not copied.
	 */
	public  XiTiExpAdapter(Context context,List<String> groupStrings,List<List<String>> childStrings){
		this.context=(Activity) context;
		this.groupStrings=groupStrings;
		this.childStrings=childStrings;
	}
	@Override
	public int getGroupCount() {
		// A null or empty group list gives zero groups, so nothing is drawn.
		if(groupStrings!=null&&groupStrings.size()!=0){
			return groupStrings.size();
		}else{
			return 0;
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null or empty child list counts as zero, but the outer list must still have an entry
		// at every group position, because get is called before the null check.
		if(childStrings!=null&&childStrings.get(groupPosition)!=null&&childStrings.get(groupPosition).size()!=0){
			return childStrings.get(groupPosition).size();
		}else{
			return 0;
		}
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
		// Ids are plain positions, so the first child of every group has id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new group row is inflated on each call and convertView is not consulted, so no earlier
		// row state carries over.
		View inflate = View.inflate(context, R.layout.xitiexp_group, null);	
		ImageView iv_jianhao = (ImageView) inflate.findViewById(R.id.iv_jianhao);
		ImageView iv_shangxian = (ImageView) inflate.findViewById(R.id.iv_shangxian);
		ImageView iv_xiaxian = (ImageView) inflate.findViewById(R.id.iv_xiaxian);
		// Expanded: only iv_xiaxian is shown and iv_jianhao keeps its layout background.
		// Collapsed: iv_jianhao gets xitijiahao and both iv_shangxian and iv_xiaxian are hidden.
		if (isExpanded){//展开
			iv_shangxian.setVisibility(View.INVISIBLE);
			iv_xiaxian.setVisibility(View.VISIBLE);
		}else{//关闭
			iv_jianhao.setBackgroundResource(R.drawable.xitijiahao);
			iv_shangxian.setVisibility(View.INVISIBLE);
			iv_xiaxian.setVisibility(View.INVISIBLE);
		}
		return inflate;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View inflate = View.inflate(context, R.layout.xitiexp_child, null);
		ImageView view = (ImageView) inflate.findViewById(R.id.iv_jianhao);
		ImageView iv_shangxian = (ImageView) inflate.findViewById(R.id.iv_shangxian);
		ImageView iv_xiaxian = (ImageView) inflate.findViewById(R.id.iv_xiaxian);
			// The last child shows iv_shangxian only, so the line stops at that row; every other
			// child shows both images, linking to the next row.
			if(isLastChild==true){
				iv_xiaxian.setVisibility(View.INVISIBLE);
				iv_shangxian.setVisibility(View.VISIBLE);
			}else{
				iv_xiaxian.setVisibility(View.VISIBLE);
				iv_shangxian.setVisibility(View.VISIBLE);
			}
		return inflate;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	static class GroupViewHolder{
		public TextView  sort_tv_name;
		public ImageView iv_jiantou;
	}
	static class ChildViewHolder{
		//课程菜单
		public  TextView tv_title;
		public LinearLayout ll_content;
		public ImageView iv_icon;
		public TextView percent;
		public TextView time;

		//直播
		public GifView iv_live;
		public TextView tv_live;

		//资料
		public LinearLayout ll_yincang;
		public TextView tv_ziliao_text;
		public TextView tv_ziliao_desc;
		public TextView tv_ziliao;
		public TextView tv_noziliao;
		public RelativeLayout rl_cehua;

		//本地先修课
		public TextView tv_local_free;
		public MyGridView sort_grid;


	}
	public void setDelItemListener(DeleteItem listener) {

		this.delItemListener = listener;
	}
	public void setOnClckItemListener(XiTiExpAdapter.OnClckItem listener) {

		this.mOnClckItem = listener;
	}
	/**
	 * Callback taking a group position and a child position.
	 */
	public interface OnClckItem{
		public void delete(int groupPosition,int posposition);
	}

	/**
	 * Like OnClckItem, but also passes a visibleid int with the two positions.
	 */
	public interface DeleteItem{
		public void delete(int groupPosition,int posposition,int visibleid);
	}
}
