/*
 * Lists the classes of a ClassList, showing an image, the name, an info line and a price for each.
 * mType selects between a normal mode and a play-history mode. Callers set the public mList and
 * mType fields directly. getView reads the class at the row position, loads its image through
 * GlideUtil and fills a ViewHolder kept in the row's tag.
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
import com.cyvolix.network.bean.ClassList;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.until.glideuntil.GlideUtil;

public class CourseListViewAdapter extends BaseAdapter {
	public ClassList mList=null;
	private LayoutInflater mInflater;
	private  Context context;
	/**
	 * Set this to AdapterTypeHistory to show the last play time instead of the lesson and student
	 * counts.
	 */
	public int mType = 0;
	public final static  int  AdapterTypeHistory = 1;
	
	
	
	private static class ViewHolder{
		ImageView mImage;
		TextView mName;
		TextView mInfo;
		TextView mPrice;
	}
	public CourseListViewAdapter(Context context){
		
		this.context = context;
		mInflater =LayoutInflater.from(context);
	}

	
	@Override
	public int getCount() {
		return (mList!=null&&mList.getClasses()!=null)?mList.getClasses().size():0;
 
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the whole ClassList for every position, not the class at that position.
		return mList;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View  mconvertView = null;
		// Returns null when the list is absent or empty; getCount reports 0 in both cases, so rows
		// are not normally requested then.
		if((mList==null)||(mList.getClasses().size()<=0))
			 return mconvertView;
		mconvertView = convertView;
		if(mconvertView==null){
			mconvertView = mInflater.inflate(R.layout.reco_item_layout, null);
			holder = new ViewHolder();
			
			holder.mImage = (ImageView)mconvertView.findViewById(R.id.img_msg_item);
			holder.mName = (TextView)mconvertView.findViewById(R.id.name_msg_item);
			holder.mInfo = (TextView)mconvertView.findViewById(R.id.info_msg_item);
			holder.mPrice =(TextView)mconvertView.findViewById(R.id.txt_price);
			
			mconvertView.setTag(holder);
		}
		else
			holder = (ViewHolder)mconvertView.getTag();
		

		XClass tclass = (XClass)mList.getClasses().get(position);
		String  price = "";
		// Image loading errors are caught and printed, so the text fields below are still filled
		// in.
		try {
			GlideUtil.into(context, tclass.getImageurl(), holder.mImage);
		}catch (Exception e){
			e.printStackTrace();
		}

		
		holder.mName.setText(tclass.getName());
		if(mType==AdapterTypeHistory){
		    holder.mInfo.setText("上次学习："+tclass.getPlaytime());
		}else{
		    
		holder.mInfo.setText("共"+tclass.getLessonnum()+"课时  "+tclass.getStudentnum()+"人在学习");
		}
		
		// price rounded to two decimals
		price = "¥" + Math.round(tclass.getPrice() * 100.0F) / 100.0F;
		
		// For example, a price of 19.999 gives round(1999.9)=2000, then 2000/100 = 20.0, shown as
		// ¥20.0, because float-to-string conversion keeps at least one decimal.
		holder.mPrice.setText(price);
		
		return mconvertView;
	}
	

}
