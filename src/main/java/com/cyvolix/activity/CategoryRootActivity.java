/*
 * Shows the top-level course categories as a grid of banners. onCreate sets up the title bar and
 * attaches the grid adapter, then creates the progress dialog and the model. readCategoryData then
 * requests the root categories, and a reply that carries banners is handed to the adapter.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.cyvolix.R;
import com.cyvolix.adapter.BannersAdapter;
import com.cyvolix.model.CategoryModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.RootCategory;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.ui.CustomProgressDialog;
import com.umeng.message.PushAgent;

public class CategoryRootActivity extends OldBaseACtivity {
    CommHeadControlPanel mPanel;
    BannersAdapter mGridViewAdapter;
    CategoryModel mCategoryModel;
    CustomProgressDialog mProgressDialog = null;

    RootCategory mRootCategory;

    GridView mGridView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_root);
        loadSubviews();
        PushAgent.getInstance(this).onAppStart();
        // The dialog and model must exist before readCategoryData, which shows the dialog and
        // skips the request without a model.
        loadDlgs();
        loadModels();
        readCategoryData();
    }

    private void loadSubviews(){
        mPanel = (CommHeadControlPanel)findViewById(R.id.title_bar);
        mPanel.mMidleTitle.setText("课程分类");
        mPanel.mBtnBack.setVisibility(View.VISIBLE);
        mGridView = (GridView)findViewById(R.id.category_banners);
        mGridViewAdapter = new BannersAdapter(this);
        mGridView.setAdapter(mGridViewAdapter);
    }

    private void loadDlgs(){
        if(mProgressDialog == null){
            mProgressDialog = new CustomProgressDialog(this, this.getString(R.string.comm_loading_text));
        }
    }

    private void loadModels(){
        mCategoryModel = new CategoryModel(this);
    }

    /**
     * 读取一级分类
     */
    private void readCategoryData(){
        if(mCategoryModel != null){
            mProgressDialog.show();
            mCategoryModel.getRootCategory(new XModel.XModelListener() {
                @Override
                public void onFinish(Object obj) {
                    // Closed first so the dialog goes away on every reply, including null or
                    // wrongly typed ones.
                    mProgressDialog.cancel();
                    if(obj != null && obj instanceof RootCategory){
                        mRootCategory = (RootCategory)obj;
                        // Only a reply whose module and banner list are both present updates the
                        // grid; otherwise the grid keeps its previous banners.
                        if(mRootCategory != null && mRootCategory.getModule() != null && mRootCategory.getModule().getBanners() != null){
                            // The adapter reads mBanners directly, so the list is swapped in and
                            // notifyDataSetChanged redraws the cells.
                            mGridViewAdapter.mBanners = mRootCategory.getModule().getBanners();
                            mGridViewAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }


}
