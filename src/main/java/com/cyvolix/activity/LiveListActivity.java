/*
 * Shows a pull-down list of live sessions. onCreate inflates the layout, builds the progress
 * dialog and the list adapter, then creates the model and requests the list. The model's callback
 * hides the dialog and, when it gets a LiveList with a non-null lives collection, keeps it in
 * mLiveList and hands that collection to the adapter. Item clicks read back from the same
 * mLiveList by position.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyvolix.R;
import com.cyvolix.adapter.LivesAdapter;
import com.cyvolix.model.LiveModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.LiveList;
import com.cyvolix.network.bean.XLive;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.ui.CustomProgressDialog;
import com.cyvolix.ui.DropDownListView;
import com.umeng.message.PushAgent;

public class LiveListActivity extends OldBaseACtivity {
	
	private LiveModel mLiveModel;
	private DropDownListView mListView;
	private LivesAdapter mLivesAdapter;
	
	private LiveList mLiveList;
	
	CustomProgressDialog mProgressDialog = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        
        PushAgent.getInstance(this).onAppStart();
        
        setContentView(R.layout.activity_livelist);
        // The dialog must exist before readData, which calls show() on it without a null check.
        loadDlgs();
        // mLivesAdapter is created here, before readData, whose callback writes into it.
        loadSubViews();

        createModels();
        readData();
	}
	
	
	
	private void loadDlgs() {	
		// The null guard means repeated calls reuse one dialog instead of building another.
		if(mProgressDialog == null) {
			mProgressDialog = new CustomProgressDialog(this, getString(R.string.comm_loading_text));
		}
	}


	private void createModels() {
		mLiveModel = new LiveModel(this);
	}

	
	private void readData() {
		if(mLiveModel != null) {
			mProgressDialog.show();
			mLiveModel.getLives(new XModel.XModelListener() {

				@Override
				public void onFinish(Object obj) {
					// The dialog is cancelled on every callback, whether or not a usable list
					// arrived.
					mProgressDialog.cancel();
					if(obj != null && obj instanceof LiveList) {
						mLiveList = (LiveList)obj;
						if(mLiveList != null && mLiveList.getLives() != null) {
							// The adapter reads mLives directly, so notifyDataSetChanged is what
							// makes the rows redraw with the new data.
							mLivesAdapter.mLives = mLiveList.getLives();
							mLivesAdapter.notifyDataSetChanged();
						}
					}
				}
			
			});
		}
	}


	private void loadSubViews() {
		CommHeadControlPanel headpanel = (CommHeadControlPanel) findViewById(R.id.title_bar);
		headpanel.setMidleTitle(getString(R.string.livelist_title));
		headpanel.mBtnBack.setVisibility(View.VISIBLE);
		
		
		mLivesAdapter = new LivesAdapter(this);
		
		mListView = (DropDownListView)findViewById(R.id.listview_lives);
		mListView.setAdapter(mLivesAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// Before a list has loaded, xLive stays null and is passed on as null.
				XLive xLive = null;
				if( mLiveList != null && mLiveList.getLives() != null) {
					xLive = (XLive)mLiveList.getLives().get(position);
				}
				toLivePlay(xLive);
				
			}        	
        });
	}


	private void toLivePlay(XLive xLive) {
		
	}

}
