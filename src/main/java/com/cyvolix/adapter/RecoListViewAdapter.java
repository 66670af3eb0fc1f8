/*
 * Backs the recommendation list, whose rows are the modules in mSquare's layout. getItemViewType
 * returns each module's own type code. getView sends code 1 to an auto-scrolling image carousel,
 * code 2 to a BannerCell and code 3 to a CourseCell, passing convertView along to each. The
 * carousel row caches its pager and indicator dots in a ViewHolderFirst and rebuilds them only
 * when the module for that position changes. In a course row, the more link opens CategoryActivity
 * for that row's module.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenbeno.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.toolbox.NetworkImageView;
import com.cyvolix.R;
import com.cyvolix.activity.CategoryActivity;
import com.cyvolix.network.bean.ClassList;
import com.cyvolix.network.bean.Square;
import com.cyvolix.network.bean.XBannersModule;
import com.cyvolix.network.bean.XClassModule;
import com.cyvolix.network.bean.XModule;
import com.cyvolix.ui.BannerCell;
import com.cyvolix.ui.CourseCell;

public class RecoListViewAdapter extends BaseAdapter { 
	final private int TYPE_FIRST = 0;
	final private int TYPE_OTHER = 1;
	final private int TYPE_COUNT = 2;
	private Context context;
	private LayoutInflater 	mInflater;
	public ClassList 		mADList 		= null;
	public ClassList 		mRecoList 		= null;
	/**
	 * getCount returns 0 while this is null, so the other row methods are only reached once it has
	 * been set.
	 */
	public Square 			mSquare			= null;
	/**
	 * Handed to every carousel's ImagePagerAdapter to receive image taps.
	 */
	ImagePagerAdapter.OnImageClickListener mPagerAdapterListener;
	
	private static class ViewHolderFirst{
		View		mScrollViewPager; 
		XClassModule	mModule;
	}
	
	private static class ViewHolderOther{
		TextView mName;
		TextView mDesc;		
		NetworkImageView mImage;
	}
	
	public RecoListViewAdapter(Context context,ImagePagerAdapter.OnImageClickListener listener){
		this.context 				= context;
		mInflater					= LayoutInflater.from(context);	
		this.mPagerAdapterListener	= listener;
	}
	
	public int getCount() {
		return mSquare != null && mSquare.getLayout() != null ? mSquare.getLayout().size() : 0;
	}

	public Object getItem(int position) { 
		return mSquare != null && mSquare.getLayout() != null ? mSquare.getLayout().get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// Four types, so that the module codes 1 to 3, and 0 for a missing module, all fall in the
		// range 0 to 3 that the list uses for recycling.
		return 4;
	}
	
	@Override
	public int getItemViewType(int position) {  
		XModule module = mSquare.getModuleWithIndex(position);
		// The type comes straight from the module, so convertView only arrives from a row of the
		// same type, and the casts in the builders depend on that.
		return module != null ? module.getType() : 0; 
	}
	
	public View getView(int position, View convertView, ViewGroup parent) { 
		int ntype = getItemViewType(position);
		View ret = convertView;
		// 1 轮播, 2 横幅, 3 课程
		switch (ntype) {
			case 1: 
				ret = createADLoopView(position,convertView,parent);
				break;
			case 3:
				ret = createCourseLayout(position,convertView,parent);
				break;
			case 2:
				ret = createBannerLayout(position,convertView,parent);
				break;
			// An unknown type returns convertView unchanged.
			default: 
				break;
		} 
		return ret;
	}  
	
	private View createADLoopView(int position,View convertView,ViewGroup parent){ 
		final XClassModule xModule = (XClassModule)mSquare.getModuleWithIndex(position);
		ViewHolderFirst holderOther = null;
		// A recycled carousel row keeps its ViewHolderFirst in the tag.
		RelativeLayout ADLoopViewBK = (RelativeLayout) convertView; 		
		if (ADLoopViewBK  == null) {
			ADLoopViewBK = (RelativeLayout) mInflater.inflate(R.layout.reco_item_first,null); 
			holderOther = new ViewHolderFirst();
			ADLoopViewBK.setTag(holderOther);
		}else{
			holderOther = (ViewHolderFirst) ADLoopViewBK.getTag();
		}
		if(xModule == null) return ADLoopViewBK;
		// The pager is built once per holder and rebuilt when this position's module differs
		// from the one the row shows.
		if(xModule.getClasses() != null 
										&& (holderOther.mScrollViewPager == null || holderOther.mModule != xModule)){
			View view = mInflater.inflate(R.layout.reco_scrollviewpager,null);
			holderOther.mScrollViewPager = view;
			holderOther.mModule = xModule;
			AutoScrollViewPager tAutoScrollViewPager = (AutoScrollViewPager) view.findViewById(R.id.scrollviewpager); 
			
			//Points bk init.
			final LinearLayout pointsBk = (LinearLayout)view.findViewById(R.id.id_bkpoints);
			if(xModule.getClasses() != null){
				// One indicator dot per class. The first dot starts enabled; the rest start
				// disabled, each with a 20-pixel left margin.
				for (int i = 0; i < xModule.getClasses().size(); i++) {
					ImageView imageView = (ImageView)mInflater.inflate(R.layout.point_image,null);
					
					if (i == 0) {// 默认选中第一张图片
						imageView.setEnabled(true);
						pointsBk.addView(imageView);
					}else {
						imageView.setEnabled(false);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								 LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(20, 0, 0, 0);
						imageView.setLayoutParams(lp); 
						pointsBk.addView(imageView);
					}  
				}
			}
			
			// With an infinite loop the pager's page numbers far exceed the class count, which is
			// why onPageSelected reduces them modulo the count.
			tAutoScrollViewPager.setAdapter(new ImagePagerAdapter(context,xModule.getClasses(), mPagerAdapterListener,context.getCacheDir()).setInfiniteLoop(true));
			tAutoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int arg0) {}
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {}
				@Override
				public void onPageSelected(int position) {
					// count stays 1 when the module has no class list. An empty list returns
					// early, so the modulo below never divides by zero.
					int count = 1;
					if(xModule != null && xModule.getClasses() != null){
						count = ListUtils.getSize(xModule.getClasses());
					}
					if(count == 0) return;
					// With 3 classes, page 1073741824 becomes 1073741824 % 3 = 1, so dot 1 is
					// turned on.
					position = position % count;
					// Neighbours wrap around: with count 3, the previous dot of 0 is 2 and the
					// next dot of 2 is 0. Clearing both neighbours covers a one-page move in
					// either direction.
					int positionpre = position - 1 >= 0 ? position - 1 : count - 1;
					int positionnext= position + 1 < count ? position + 1 : 0;  
					pointsBk.getChildAt(position).setEnabled(true);
					pointsBk.getChildAt(positionpre).setEnabled(false);
					pointsBk.getChildAt(positionnext).setEnabled(false); 
				}
			});
			// Advances every 5000 ms and stops scrolling while the user touches the pager.
			tAutoScrollViewPager.setInterval(1000 * 5);
			tAutoScrollViewPager.setStopScrollWhenTouch(true);
			tAutoScrollViewPager.setBorderAnimation(true);
			// Starts near the middle of the int range on a multiple of the size, so the first page
			// shown is class 0 and the user can scroll far either way. Size 3 gives 1073741823 -
			// 0; size 5 gives 1073741823 - 3 = 1073741820.
			int halfmax = Integer.MAX_VALUE / 2;
			int size = ListUtils.getSize(xModule.getClasses());
			tAutoScrollViewPager.setCurrentItem(size > 0 ? halfmax - halfmax % size : 0);
			tAutoScrollViewPager.startAutoScroll(); 
			// The row holds only the current pager, so the previous module's pager is removed
			// before the new one is added.
			ADLoopViewBK.removeAllViews();
			ADLoopViewBK.addView(view);
		}
		 
		return ADLoopViewBK;
	}
	
	private View createBannerLayout(int position,View convertView,ViewGroup parent){
		XBannersModule moduleWithIndex = (XBannersModule)mSquare.getModuleWithIndex(position);
		// A recycled banner row is reused as it is, and reloadData overwrites its contents for
		// this module.
		BannerCell bannerCell = (BannerCell)convertView;
		if(bannerCell == null){
			bannerCell = (BannerCell)mInflater.inflate(R.layout.banner_cell_layout,null);
		} 
		bannerCell.reloadData(moduleWithIndex);
		return bannerCell;
	}
	
	private View createCourseLayout(int position,View convertView,ViewGroup parent){ 
		final XClassModule xClassModule = (XClassModule)mSquare.getModuleWithIndex(position);
		CourseCell courseCell = (CourseCell)convertView;
		if(courseCell == null){
			courseCell = (CourseCell)mInflater.inflate(R.layout.course_cell_layout,null);
		}
		// The "more" listener is attached on every binding and holds this position's module.
		// reloadData rebinds the cell's content on every call.
		View moreView = courseCell.findViewById(R.id.txt_more);
		moreView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startCategory1(xClassModule);	
			}
		});		
		courseCell.reloadData(xClassModule);
		return courseCell;
	}
	
	/**
	 * Passes the module's id as CategoryID and its name as CategoryName.
	 */
	private void startCategory1(XClassModule xClassModule){
		Intent intent = new Intent(context, CategoryActivity.class);
		intent.putExtra("CategoryID", xClassModule.getMyid());
		intent.putExtra("CategoryName", xClassModule.getName());
		context.startActivity(intent);
	}
}
