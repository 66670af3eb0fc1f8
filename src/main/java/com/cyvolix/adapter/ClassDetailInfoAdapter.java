/*
 * Shows a class's header as a single list row: a cover image, the name, the price or a free text,
 * a user count, the description and an agreement button. The ClassDetail comes in through the
 * constructor or setData, and the button's listener through setmBtnAgreementOnClickListener.
 * getView binds both each time the row is drawn and reuses the inflated layout through a
 * ViewHolder stored in its tag.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyvolix.R;
import com.cyvolix.network.bean.ClassDetail;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.network.imagecache.ImageCacheManager;

public class ClassDetailInfoAdapter extends BaseAdapter {
    public static final String TAG = "ClassDetailInfoAdapter";
    private ClassDetail mClassDetail = null;
    View.OnClickListener mBtnAgreementOnClickListener;
    private LayoutInflater mInflater;
    
    private static class ViewHolder{
	
	public NetworkImageView mImage;
	public TextView mName;
	public TextView mLabPrice;
	public TextView mLabNumUser;
	public TextView mDesc;
	public Button mBtnAgreement;
    }
    
    private Context context;
    
    public ClassDetailInfoAdapter(ClassDetail data,Context context){
	mClassDetail = data;
	this.context = context;
	mInflater = LayoutInflater.from(context);
			}
    
    public void setData(ClassDetail data){
	mClassDetail = data;
    }
    
    public void setmBtnAgreementOnClickListener(View.OnClickListener l){
	mBtnAgreementOnClickListener =l;
    }
    
	@Override
	public int getCount() {
		// There is always exactly one row, even when mClassDetail is null; in that case getView
		// returns the layout without filling it in.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return mClassDetail;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			convertView=mInflater.inflate(R.layout.classdetail_info_cell, null);
			
			holder.mImage = (NetworkImageView)convertView.findViewById(R.id.img_classdetail_info);
			holder.mName = (TextView)convertView.findViewById(R.id.text_classdetail_name);
			holder.mLabPrice = (TextView)convertView.findViewById(R.id.text_classdetail_price);
			holder.mLabNumUser = (TextView)convertView.findViewById(R.id.text_classdetail_numuser);
			holder.mDesc = (TextView)convertView.findViewById(R.id.text_classdetail_Detail);
		
			holder.mBtnAgreement = (Button)convertView.findViewById(R.id.btn_agreement);
			// The listener is attached here on first inflate and again on each bind below, so a
			// listener set after the first draw still reaches the button once a class is present.
			holder.mBtnAgreement.setOnClickListener(mBtnAgreementOnClickListener);
			convertView.setTag(holder);
		}else
			holder = (ViewHolder)convertView.getTag();
		if(mClassDetail!=null){
		XClass tclass = mClassDetail.getMclass();	
		if(tclass!=null)
		{
			holder.mName.setText(tclass.getName());
			// A positive price is shown as its number, and zero or less shows the free string
			// resource; appending "" turns either result into a String for setText.
			holder.mLabPrice.setText(((tclass.getPrice()>0)?tclass.getPrice():context.getString(R.string.detailinfo_free_text)) +"");
			// The user count is set to the fixed text 0 rather than read from the class.
			holder.mLabNumUser.setText("0");
			holder.mDesc.setText(tclass.getDescr());
			// The error drawable is set before the URL, so a failed load shows the
			// network-unavailable image.
			holder.mImage.setErrorImageResId(R.drawable.sapi_icon_network_unavailable);
			holder.mImage.setImageUrl(tclass.getImageurl(),ImageCacheManager.getInstance().getImageLoader());
			holder.mBtnAgreement.setOnClickListener(mBtnAgreementOnClickListener);
		}
		}
		return convertView;
	}

	
	
}
