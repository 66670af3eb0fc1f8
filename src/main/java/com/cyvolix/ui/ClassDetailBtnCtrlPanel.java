/*
 * Three buttons that act as a single-choice tab bar, tagged 1, 2 and 4. A tap, or
 * setSelectedWithTag, goes through setSelected. setSelected clears all three buttons, selects the
 * chosen one and reports its tag to the registered listener. onFinishInflate must run before
 * either call, since it looks up the buttons and wires their clicks.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvolix.R;

public class ClassDetailBtnCtrlPanel extends LinearLayout implements View.OnClickListener{
	private static final String TAG="ClassDetailBtnCtrlPanel";
	Button mDetailBtn;
	Button mCatalogBtn;
	Button mCommontBtn;
	OnBottomPanelClickListener mOnClickListener = null;
	public ClassDetailBtnCtrlPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mDetailBtn = (Button)findViewById(R.id.detail_btn);
		mCatalogBtn = (Button)findViewById(R.id.catalog_btn);
		mCommontBtn = (Button)findViewById(R.id.commont_btn);
		
		mDetailBtn.setOnClickListener(this);
		mCatalogBtn.setOnClickListener(this);
		mCommontBtn.setOnClickListener(this);
		
		// The tags are read back by unboxing in setSelected; the values 1, 2 and 4 match the cases
		// in setSelectedWithTag.
		mDetailBtn.setTag(new Integer(1));
		mCatalogBtn.setTag(new Integer(2));
		mCommontBtn.setTag(new Integer(4));
	}
	@Override
	public void onClick(View v) {
		setSelected(v);
	}
	
	public void setSelected(View v){
		if(v != null){
			mDetailBtn.setSelected(false);
			mCatalogBtn.setSelected(false);
			mCommontBtn.setSelected(false);
			v.setSelected(true);
			
			if(mOnClickListener != null){
				// The view must carry an Integer tag, which holds for the three buttons.
				int ntag =  (Integer)v.getTag();
				mOnClickListener.onBottomPanelClick(ntag);
				
			}
			
		}
		
		
	}
	
	public void setSelectedWithTag(int ntag){
		View v = null;
		switch(ntag){
		case 1:
			v = mDetailBtn;
			break;
		case 2:
			v = mCatalogBtn;
			break;
		case 4:
			v =  mCommontBtn ;
			break;
			// Any unknown tag falls back to the catalog button, e.g. 3 selects it and reports 2.
			default:
				v = mCatalogBtn;
			break;
		}
		
		setSelected(v);
	}
	
	/**
	 * This overload takes the panel's own listener type; it does not replace
	 * View.setOnClickListener.
	 */
	public void setOnClickListener(OnBottomPanelClickListener clicklistener){
		mOnClickListener = clicklistener;
	}
	
	public interface OnBottomPanelClickListener{
		void onBottomPanelClick(int tag);
	}
}
