/*
 * Pairs a row layout resource with an id for each settings row and keeps the fixed rows in a
 * static list: a divider cell first, then a binder cell.
 */
package com.cyvolix.bean;

import com.cyvolix.R;

import java.util.ArrayList;
import java.util.List;

public class SetingsBean {
	
	public static final int ID_DIVIDER=0;
	public static final int ID_BINDER=1;
	
	public static class SetingItemBean{
		
		public int mCellID;
		
		public int mID;
		
		public SetingItemBean(int cellid,int id){
			mCellID=cellid;
			mID=id;
		}
	}
	
	/**
	 * The anonymous subclass's initializer runs once at class load; the list contents remain
	 * mutable.
	 */
	public static final List<SetingItemBean> mList=new ArrayList<SetingItemBean>(){ 
		private static final long serialVersionUID = 1L;
		
		{
			 add(new SetingItemBean(R.layout.setings_divider_cell,ID_DIVIDER));  
			 add(new SetingItemBean(R.layout.setings_binder_cell,ID_BINDER));
	    } 
	};

}
