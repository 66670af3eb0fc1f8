/*
 * Feeds course comments to a list view, one row per entry of allComments.getData(). Each row shows
 * the comment text and its time as converted by TimeTools.parseTimeSpot. It also shows the
 * commenter's name, with the middle digits hidden when PhoneUtil judges the name a mobile number,
 * and five stars dimmed according to the rating. The adapter only reads the AllComments it is
 * given, and when none is given the list is empty.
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
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.bean.CourseListBean;
import com.cyvolix.network.bean.AllComments;
import com.cyvolix.network.bean.CommentData;
import com.cyvolix.until.PhoneUtil;
import com.cyvolix.until.TimeTools;

import java.util.ArrayList;
import java.util.List;

public class AllCommentsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private AllComments allComments;
    private List<CourseListBean> chapterList;
    private List<CourseListBean> mCourseListBeans;

	/**
	 * This constructor keeps no comments, so getCount reports zero. The context must be a
	 * ClassDetailActivity, or the cast throws ClassCastException.
	 */
	public AllCommentsAdapter(Context context){
        this.context=(ClassDetailActivity) context;
        mInflater=LayoutInflater.from(context);
    }

    public AllCommentsAdapter(Context context, AllComments allComments) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        chapterList=new ArrayList<CourseListBean>();
        this.allComments = allComments;
    }

    @Override
    public int getCount() {
        // A null AllComments and a null data list both count as zero rows, so the list view asks
        // getView for nothing in those cases.
        if (allComments != null && allComments.getData() != null) {
            return allComments.getData().size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Assumes allComments and its data are non-null. That holds for any position the list view
        // requests once getCount is above zero.
        return allComments.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

    	// A new row is inflated and a new holder built on every call, and convertView from the
    	// list view is replaced. No row state carries over from one position to another.
    	ViewHolder holder=new ViewHolder();
    	convertView=mInflater.inflate(R.layout.cyvolix_comment_item,null);
    	holder.content = ((TextView)convertView.findViewById(R.id.tv_cyvolix_comment_content));
    	holder.tv_cyvolix_comment_time = ((TextView)convertView.findViewById(R.id.tv_cyvolix_comment_time));
    	holder.name = ((TextView)convertView.findViewById(R.id.tv_cyvolix_comment_nickname));
    	holder.star1 = ((ImageView) convertView.findViewById(R.id.iv_cyvolix_comment_star1));
    	holder.star2 = ((ImageView) convertView.findViewById(R.id.iv_cyvolix_comment_star2));
    	holder.star3 = ((ImageView) convertView.findViewById(R.id.iv_cyvolix_comment_star3));
    	holder.star4 = ((ImageView) convertView.findViewById(R.id.iv_cyvolix_comment_star4));
    	holder.star5 = ((ImageView) convertView.findViewById(R.id.iv_cyvolix_comment_star5));

    	convertView.setTag(holder);
    	
    	holder.content.setText(allComments.getData().get(position).getContent());
    	holder.tv_cyvolix_comment_time.setText(TimeTools.parseTimeSpot(allComments.getData().get(position).getTime()));

    	// The regex keeps the first three and last four digits of an eleven-digit run, so
    	// 12345678901 becomes 123****8901. A name PhoneUtil does not accept is shown unchanged.
    	if(PhoneUtil.isMobileNO(allComments.getData().get(position).getName())){
            String str=allComments.getData().get(position).getName();
    		holder.name.setText(str.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    	}else{
    		holder.name.setText(allComments.getData().get(position).getName());
    	}
    	// Only the stars after the rating get the unchecked image: rating 2 dims stars 3 to 5, and
    	// rating 0 dims all five. Rating 5, or any value outside 0 to 4, leaves all five as the
    	// freshly inflated layout draws them. Since every row is newly inflated, an earlier row
    	// never leaves dimmed stars behind.
    	if(Integer.valueOf(allComments.getData().get(position).getRating())==0){
    		holder.star1.setImageResource(R.drawable.cyvolix_uncheck_star);
			holder.star2.setImageResource(R.drawable.cyvolix_uncheck_star);
			holder.star3.setImageResource(R.drawable.cyvolix_uncheck_star);
			holder.star4.setImageResource(R.drawable.cyvolix_uncheck_star);
			holder.star5.setImageResource(R.drawable.cyvolix_uncheck_star);
		}else if(Integer.valueOf(allComments.getData().get(position).getRating())==1){
			holder.star2.setImageResource(R.drawable.cyvolix_uncheck_star);
			holder.star3.setImageResource(R.drawable.cyvolix_uncheck_star);
			holder.star4.setImageResource(R.drawable.cyvolix_uncheck_star);
			holder.star5.setImageResource(R.drawable.cyvolix_uncheck_star);
		}else if(Integer.valueOf(allComments.getData().get(position).getRating())==2){
			holder.star3.setImageResource(R.drawable.cyvolix_uncheck_star);
			holder.star4.setImageResource(R.drawable.cyvolix_uncheck_star);
			holder.star5.setImageResource(R.drawable.cyvolix_uncheck_star);
		}else if(Integer.valueOf(allComments.getData().get(position).getRating())==3){
			holder.star4.setImageResource(R.drawable.cyvolix_uncheck_star);
			holder.star5.setImageResource(R.drawable.cyvolix_uncheck_star);
		}else if(Integer.valueOf(allComments.getData().get(position).getRating())==4){
			holder.star5.setImageResource(R.drawable.cyvolix_uncheck_star);
		}
    	return convertView;
    }
    
    /**
     * Caches the row's views; getView fills it and stores it as the row's tag.
     */
    private class ViewHolder{
        TextView content;
        ImageView faceimg;
        TextView name;
        TextView tv_cyvolix_comment_time;
    	ImageView  star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
    }
}
