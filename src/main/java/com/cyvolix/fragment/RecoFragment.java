/*
 * Shows a home list screen whose rows come from RecoListViewAdapter, with a header panel whose
 * history button opens another screen. Data arrives asynchronously: model calls take an
 * XModel.XModelListener whose onFinish stores the reply in a fragment field, copies it into the
 * adapter's public field and calls notifyDataSetChanged. onCreateView must build the square model
 * through loadModels and create the progress dialog before getSquare runs, because getSquare needs
 * both. Row clicks and pager image clicks turn a position into a class id from the cached class
 * lists and open ClassDetailActivity.
 */
package com.cyvolix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.adapter.ImagePagerAdapter;
import com.cyvolix.adapter.RecoListViewAdapter;
import com.cyvolix.bean.MessageBean;
import com.cyvolix.main.MainActivity;
import com.cyvolix.model.ClassListModel;
import com.cyvolix.model.GetSquareModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.ClassList;
import com.cyvolix.network.bean.Square;
import com.cyvolix.network.bean.StatusDefine;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.newindex.activity.NewIndexFragment;
import com.cyvolix.ui.CustomProgressDialog;
import com.cyvolix.ui.HeadControlPanel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class RecoFragment extends BaseFragment {
	private static final String TAG = "RecoFragment";

	private static final int MSG_AD_SUCCESS = 0;
	private static final int MSG_AD_FAILURE = 1;
	private Context context;
	private AutoScrollViewPager mAutoScrollViewPager;

	private HeadControlPanel mHeadPanel = null;

	private ListView mListView;
	private RecoListViewAdapter mMsgAdapter;
	private List<MessageBean> mMsgBean = new ArrayList<MessageBean>();

	/**
	 * Replies cached across view recreation; a cached list or square with an OK status is pushed
	 * straight to the adapter instead of being fetched again.
	 */
	ClassList mADClassList = null;
	ClassList mRecoClassList = null;
	Square mSquare = null;
	
	/**
	 * mbADClassList is true while getADList's request is outstanding, so a second call starts no
	 * new request until the callback clears it.
	 */
	Boolean mbADClassList = false;
	Boolean mbRecoClassList = false;
	
	List<Integer> mImageIdList;
	CustomProgressDialog mProgressDialog = null;

	private MainActivity mMainActivity;

	ClassListModel mClassListModel;
	
	GetSquareModel mGetSquareModel;
	
	LayoutInflater mInflater;
	ViewGroup mContainer;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The application context outlives the activity and is passed to the models and to
		// showClassDetail.
		context = this.getActivity().getApplicationContext();
		mInflater = inflater;
		mContainer = container;
		
		View RecoLayout = inflater.inflate(R.layout.reco_layout, container,
				false);
		inflater.inflate(R.layout.indexlistview_footview, container, false);

		Log.d(TAG, "onCreateView---->");
		// Casting requires the host activity to be MainActivity, otherwise a ClassCastException is
		// thrown here.
		mMainActivity = (MainActivity) getActivity();
		mFragmentManager = getActivity().getFragmentManager();
		mHeadPanel = (HeadControlPanel) RecoLayout.findViewById(R.id.head_layout);

		if (mHeadPanel != null) {
			mHeadPanel.initHeadPanel();
			mHeadPanel.setMiddleTitle("首页");
		}
		
		ImageButton btnHistory = (ImageButton) mHeadPanel
				.findViewById(R.id.history_button);
		btnHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mMainActivity,
						NewIndexFragment.class);
				startActivity(intent);
			}
		});

		mListView = (ListView) RecoLayout.findViewById(R.id.listview_reco);
		// The image listener lets the adapter report pager taps back to this fragment, where they
		// are resolved against mADClassList.
		mMsgAdapter = new RecoListViewAdapter(mMainActivity, new MyOnImageClickListener());
		
		mListView.setAdapter(mMsgAdapter);
		mListView.setOnItemClickListener(new MyOnItemClickListener());
		
		mClassListModel = new ClassListModel(context);

		loadModels();

		// The dialog is built once per fragment instance and must exist before getSquare below
		// calls show on it.
		if (mProgressDialog == null) {
			mProgressDialog = new CustomProgressDialog(getActivity(),
					getActivity().getString(R.string.comm_loading_text));
		}
		
		// A square kept from an earlier view of this fragment is reused, so returning to the
		// screen does not refetch or show the dialog.
		if(mSquare != null && mSquare.getStatus() == StatusDefine.StateOk) {
			mMsgAdapter.mSquare = mSquare;
			mMsgAdapter.notifyDataSetChanged();
		} else {
			getSquare();
		}

		return RecoLayout;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				default:
				break;
			}
		}
	};

	
	private void loadModels() {
		mGetSquareModel = new GetSquareModel(context);
	}
	
	/**
	 * The dialog is cancelled on every reply, a Square or a failure.
	 */
	private void getSquare() {
		// Without a model, from loadModels, nothing is requested and the dialog is never shown.
		if(mGetSquareModel != null) {
			mProgressDialog.show();
			
			mGetSquareModel.getSquare(new XModel.XModelListener() {
				@Override
				public void onFinish(Object obj) {
					Log.d(TAG, "xxxx");
					mProgressDialog.cancel();
					
					// A null or non-Square reply leaves mSquare and the adapter as they were.
					if(obj != null && obj instanceof Square) {
						mSquare = (Square)obj;
						
						if(mSquare != null) {
							mMsgAdapter.mSquare = mSquare;
							mMsgAdapter.notifyDataSetChanged();
						}
					}
				}
			});
		}
	}
	
	private void getADList() {
		// Only an OK cached list skips the request; a list with any other status is fetched again.
		if(mADClassList != null && mADClassList.getStatus() == StatusDefine.StateOk) {
			mMsgAdapter.mADList = mADClassList;
			mMsgAdapter.notifyDataSetChanged();
		} else {
			if(mClassListModel != null && mbADClassList == false) {
				mbADClassList = true;
	
				mClassListModel.getADClassList("ADClassList",
						new XModel.XModelListener() {
							public void onFinish(Object obj) {
								mbADClassList = false;
	
								// A null reply stores null, so the next call fetches again; a
								// reply of another type would throw ClassCastException on this
								// cast.
								mADClassList = (ClassList) obj;
	
								// The adapter only gets a list that carries classes.
								if (mADClassList != null
										&& mADClassList.getClasses() != null) {
									mMsgAdapter.mADList = mADClassList;
									mMsgAdapter.notifyDataSetChanged();
								}
								
								mbADClassList = false;
							}
						});
			}
		}
	}

	private void getRecoList() {
		if(mRecoClassList != null && mRecoClassList.getStatus() == StatusDefine.StateOk) {
			mMsgAdapter.mRecoList = mRecoClassList;
			mMsgAdapter.notifyDataSetChanged();
		} else {
			if(mClassListModel != null && mbRecoClassList == false) {
				mbADClassList = true;

				// The dialog stays up until onFinish cancels it.
				mProgressDialog.show();
				
				mClassListModel.getSECClassList("RecoClassList", new XModel.XModelListener() {
								public void onFinish(Object obj) {
									mProgressDialog.cancel();
									
									mRecoClassList = (ClassList) obj;
		
									if (mRecoClassList != null
											&& mRecoClassList.getClasses() != null) {
										mMsgAdapter.mRecoList = mRecoClassList;
										mMsgAdapter.notifyDataSetChanged();
									}
									
									mbADClassList = false;
								}
							});
			}
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.e(TAG, "onAttach-----");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "onCreate------");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e(TAG, "onActivityCreated-------");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.e(TAG, "onStart----->");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e(TAG, "onresume---->");
		// Each resume marks this screen as current in MainActivity's static tag, using the same
		// title string as the header.
		MainActivity.currFragTag = "首页";
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e(TAG, "onpause");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e(TAG, "onStop");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.e(TAG, "ondestoryView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "ondestory");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.d(TAG, "onDetach------");
	}

	/**
	 * Delegates to ClassDetailActivity's static helper, passing the application context and fixed
	 * extra arguments.
	 */
	private void showClassDetail(int classid) {
		ClassDetailActivity.showClassDetailActivity(context, classid, -1, 2);
	}
	
    public class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View v,
				final int position, long id) {
			// Row positions are one ahead of class indexes: tapping position 3 reads class 2 from
			// mRecoClassList.
			int index = position - 1;
			int tclassid = -1;
			
			if(mRecoClassList != null
					&& mRecoClassList.getClasses() != null
					&& mRecoClassList.getClasses().size() > index) {
				XClass tclass = mRecoClassList.getClasses().get(index);
				
				if(tclass != null) {
					tclassid = tclass.getId();
				}

				// A null entry leaves tclassid at -1, so nothing opens and no event is logged.
				if(tclassid >= 0) {
					showClassDetail(tclassid);

					// The analytics event is recorded only after a detail screen is opened.
					MobclickAgent.onEvent(getActivity(), "serach_list");
				}
			}
		}
    }
    
    public class MyOnImageClickListener implements ImagePagerAdapter.OnImageClickListener{
        @Override
        public void onImageClick(final int index) {
        	Log.d(TAG, "index = " + index);
        	
        	int tclassid = -1;
			
			// Both bounds are checked, so a tap index of -1 or one equal to the list size is
			// ignored.
			if(mADClassList != null
					&& mADClassList.getClasses() != null
					&& index >= 0
					&& index < mADClassList.getClasses().size()) {
				XClass tclass = mADClassList.getClasses().get(index);
				
				if(tclass != null) {
					tclassid = tclass.getId();
				}

				if(tclassid >= 0) {
					showClassDetail(tclassid);
				}
			}
        }
    }
}
