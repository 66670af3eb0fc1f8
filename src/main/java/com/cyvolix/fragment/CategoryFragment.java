/*
 * Shows course categories as two linked lists: root category names on the left and, on the right,
 * a pinned-header list with one section per root holding its child categories. onCreateView binds
 * the views, creates the models and requests the root categories. The asynchronous reply fills
 * leftStrings, flagArray and xBanner, then initUI builds both adapters from them. Tapping a left
 * row scrolls the right list to that section, and scrolling the right list moves the left
 * highlight; isScroll stops the two from fighting over one scroll.
 */
package com.cyvolix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvolix.R;
import com.cyvolix.adapter.LeftListAdapter;
import com.cyvolix.adapter.MainSectionedAdapter;
import com.cyvolix.main.MainActivity;
import com.cyvolix.model.CategoryModel;
import com.cyvolix.model.ClassListModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.CourseCategory;
import com.cyvolix.network.bean.RootCategory;
import com.cyvolix.network.bean.XBanner;
import com.cyvolix.network.bean.XCategory;
import com.cyvolix.ui.CustomProgressDialog;
import com.cyvolix.ui.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
	public CategoryFragment() {
		super();
	}
	
	@BindView(R.id.pinnedListView)
	PinnedHeaderListView pinnedListView;

	@BindView(R.id.left_listview) 
	ListView leftListview;


	/**左侧列表adapter*/
	private LeftListAdapter adapter;
	/**分类*/
	private String[] leftStrings;
	
	/**当前分类*/
	XCategory mCurrCategory;
	/**当前父分类id*/
	private int currentId;

	/**右侧列表分类对应各个部分，根据各个不同分类来赋值*/
	private XBanner [][] xBanner;
	private XCategory [][] rightStr;
	/**MainActivity上下文*/
	private Context mContext;

	/**子分类获取category model*/
	CategoryModel mCategoryModel;

	/**左侧列表显示时判断各个listview位置对应的flag，有其进行adapter初始化*/
	private boolean[] flagArray;
	List<Boolean> flagList = new ArrayList<Boolean>();
	//用于设置是否滚动
	private boolean isScroll = true;

	/**
	 * Looked up from the same left_listview id as leftListview, so both fields refer to one view.
	 */
	private ListView mGridView;
	private LeftListAdapter mGridViewAdapter;

	private RootCategory mRootCategory;
	CourseCategory mCourseCategory;
	
	private MainSectionedAdapter sectionedAdapter;

	CustomProgressDialog mProgressDialog = null;
	ClassListModel mClassListModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View contactsLayout = inflater.inflate(R.layout.category_layout,
				container, false);
		// Binding must happen first, since initUI later uses pinnedListView and leftListview when
		// the model reply arrives.
		ButterKnife.bind(this, contactsLayout);
		mContext = inflater.getContext();
		mGridView = (ListView) contactsLayout.findViewById(R.id.left_listview);
		// Models are created before the request, because readCategoryData does nothing while
		// mCategoryModel is null.
		loadModels();
		readCategoryData();
		return contactsLayout;
	}

	private void loadModels() {
		mCategoryModel = new CategoryModel(getActivity());
		mClassListModel = new ClassListModel(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Records this tab as current in MainActivity's static tag each time the fragment resumes.
		MainActivity.currFragTag = "分类";
	}

	private void loadSubviews() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
				currentId = mRootCategory.getModule().getBanners()
						.get(position).getMyid();
			}
		});
	}

	private void readCategoryData() {
		if (mCategoryModel != null) {
			mCategoryModel.getRootCategory(new XModel.XModelListener() {
				@Override
				public void onFinish(Object obj) {
					if ((obj != null) && obj instanceof RootCategory) {
						mRootCategory = (RootCategory) obj;						
						if(mRootCategory !=null && obj instanceof RootCategory){
							// Sizes the arrays to the root count. For example, 3 roots with 2, 0
							// and 5 children give a leftStrings of length 3 and xBanner rows of
							// lengths 2, 0 and 5.
							int mRootCategoryNum = mRootCategory.getCategorys().size();
							leftStrings = new String[mRootCategoryNum];
							flagArray = new boolean[mRootCategoryNum];
							// 默认选中第一个分类
							if (mRootCategoryNum > 0) {
								// Only the first root starts highlighted; with no roots the flags
								// stay empty.
								flagArray[0]=true;
							}
							xBanner = new XBanner[mRootCategoryNum][];
							for(int i = 0; i<mRootCategory.getCategorys().size(); i++){
								leftStrings[i]=mRootCategory.getCategorys().get(i).getName();
								xBanner[i] = new XBanner[mRootCategory.getCategorys().get(i).getCategorys().size()];
								for(int j=0; j<mRootCategory.getCategorys().get(i).getCategorys().size(); j++){
									// Each child of root i becomes one row of section i on the
									// right.
									xBanner[i][j] = mRootCategory.getCategorys().get(i).getCategorys().get(j);
								}
							}				
							// Listeners and adapters are set up only after the arrays are filled,
							// since initUI reads them.
							loadSubviews();			
							if (mRootCategory != null
									&& mRootCategory.getCategorys() != null) {
								initUI();
							}
						}						
					}
				}
			});
		}
	}

	private void getCategoryData() {
		if (mCategoryModel != null && (mCourseCategory == null
				|| mCourseCategory.getCategory() == null
				|| mCourseCategory.getCategory().getCategorys() == null
				|| mCourseCategory.getCategory().getCategorys().size() <= 0)) {
			mCategoryModel.getCategoryWithID(mRootCategory.getCategorys().get(0)
					.getMyid(), new XModel.XModelListener() {
				@Override
				public void onFinish(Object obj) {
					if(mProgressDialog !=null){
						mProgressDialog.cancel();
					}
					if ((obj != null) && obj instanceof CourseCategory) {
						mCourseCategory = (CourseCategory) obj;
						if (mCourseCategory != null
								&& mCourseCategory.getCategory() != null
								&& mCourseCategory.getCategory().getCategorys() != null
								&& mCourseCategory.getCategory().getCategorys()
								.size() > 0) {
							Log.i("ding", "--------------->"
									+ mCourseCategory.getCategory().getCategorys().get(0).getName());
							sectionedAdapter.notifyDataSetChanged();
						}
					}
				}
			});
		}
	}

	
	/**初始化左侧listview和右侧listview*/
	private void initUI() {
		// Both adapters are built from the arrays filled in readCategoryData. The click and scroll
		// handlers below rewrite flagArray and then call notifyDataSetChanged so the left
		// highlight follows.
		sectionedAdapter = new MainSectionedAdapter(getActivity(), leftStrings,
				xBanner);
		pinnedListView.setAdapter(sectionedAdapter);
		adapter = new LeftListAdapter(getActivity(), leftStrings, flagArray);
		leftListview.setAdapter(adapter);
		leftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				// 右边跟着移动
				isScroll = false;
				// Flags only the tapped row; isScroll, cleared just above, makes the next onScroll
				// skip its sync.
				for (int i = 0; i < leftStrings.length; i++) {
					if (i == position) {
						flagArray[i] = true;
					} else {
						flagArray[i] = false;
					}
				}
				adapter.notifyDataSetChanged();
				// Each earlier section adds its item count plus one header row. With sections of 3
				// and 4 items, tapping position 2 gives (3+1)+(4+1) = 9.
				int rightSection = 0;
				for (int i = 0; i < position; i++) {
					// getCountForSection()定义为获得右侧单个listview的item数量
					rightSection += sectionedAdapter.getCountForSection(i) + 1;
				}
				// 调整右侧listview
				pinnedListView.setSelection(rightSection);
			}
		});
		pinnedListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			// x holds the section now highlighted, y the last one refreshed, and z (always 0 here)
			// the left position used when the highlight reaches a visible edge.
			int x = 0;
			int y = 0;
			int z = 0;
			@Override
			public void onScrollStateChanged(AbsListView arg0, int scrollState) {
				switch (scrollState) {
				// Only the idle state is handled; at rest, reaching the top of the right list
				// returns the left list to its first row.
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 判断滚动到底部
					if (pinnedListView.getLastVisiblePosition() == pinnedListView
							.getCount() - 1) {
						leftListview.setSelection(130);
					}
					// 判断滚动到顶部
					if (pinnedListView.getFirstVisiblePosition() == 0) {
						leftListview.setSelection(0);
					}
					break;
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 字幕栏切换时左侧listview跟随移动
				if (isScroll) {
					// Flags only the root whose section contains the first visible right row, and
					// stores its index in x.
					for (int i = 0; i < xBanner.length; i++) {
						// getSectionForPosition()定义为右侧列表上部的字幕部分，根据.不同的项目来修改
						if (i == sectionedAdapter
								.getSectionForPosition(pinnedListView
										.getFirstVisiblePosition())) {
							flagArray[i] = true;
							x=i;
						} else {
							flagArray[i] = false;
						}
					}
					// Refreshes the left list only when the section changes, so scrolling within
					// one section does not redraw it.
					if(x!=y){
						adapter.notifyDataSetChanged();
						y=x;
						// 以下脚标为左侧列表进行滚动时调用，根据用户实际需求进行调整
						if (y == leftListview
								.getLastVisiblePosition()) {
							leftListview.setSelection(z);
						}
						// 以下脚标为左侧列表进行滚动时调用，根据用户实际需求进行调整
						if (x == leftListview
								.getFirstVisiblePosition()) {
							leftListview.setSelection(z);
						}
						if(firstVisibleItem+visibleItemCount==totalItemCount-1){
							leftListview.setSelection(130);
						}
					}
				} else {
					// Ignores the first scroll event caused by a left tap's setSelection and
					// re-arms syncing for the events after it.
					isScroll = true;
				}
			}
		});
	}
}
