/*
 * Describes one menu entry: icon drawable, label, a second drawable in mPoint, and an ID constant.
 * It also builds the fixed list of entries as a static field.
 */
package com.cyvolix.bean;

import com.cyvolix.R;

import java.util.ArrayList;
import java.util.List;

public class MyItemBean {
	
	public static final int ID_MYCOURSE=0;
	public static final int ID_MYCOL=1;
	public static final int ID_HIS=2;
	public static final int ID_NOTE=3;
	public static final int ID_SETTING=4;
	public static final int ID_KEFU=5;
	
	public int mID;
	public int mIconRsc;
	public String  mName;
	public int mPoint;
	
	public MyItemBean(int rsc,String name,int point,int nid){
		mIconRsc=rsc;
		mName=name;
		mPoint=point;
		mID=nid;
	}
	
	/**
	 * Filled once by the instance initializer of an anonymous ArrayList subclass, which is why it
	 * declares serialVersionUID. It holds five entries in insertion order, ids 0 through 4, each
	 * with classify_icon as mPoint. final fixes only the reference, so the contents can still
	 * change.
	 */
	public static final List<MyItemBean> mList=new ArrayList<MyItemBean>(){ 
		private static final long serialVersionUID = 1L;
		
		{
			 add(new MyItemBean(R.drawable.cyvolix_my_course,"我的课程",R.drawable.classify_icon,ID_MYCOURSE));  
			 add(new MyItemBean(R.drawable.cyvolix_collect,"我的收藏",R.drawable.classify_icon,ID_MYCOL));  
			 add(new MyItemBean(R.drawable.cyvolix_play_history,"观看记录",R.drawable.classify_icon,ID_HIS));  
			 add(new MyItemBean(R.drawable.cyvolix_feedback,"意见反馈",R.drawable.classify_icon,ID_NOTE));  
			 add(new MyItemBean(R.drawable.cyvolix_set,"更多设置",R.drawable.classify_icon,ID_SETTING));  
	    } 
	};
}
