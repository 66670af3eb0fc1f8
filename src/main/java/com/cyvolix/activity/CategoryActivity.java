/*
 * Shows the courses of one category passed in by intent, with a drop-down to switch between its
 * sub-categories. onCreate builds the views, reads the intent, creates the models and dialog, then
 * getCategoryData fetches the category tree. Its callback picks the first sub-category, builds the
 * drop-down via setDropDown and calls getCourseData. getCourseData fetches the class list and
 * fills the list view, whose rows open the class detail screen. Every request shows the shared
 * progress dialog and cancels it in its callback.
 */
package com.cyvolix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvolix.R;
import com.cyvolix.adapter.CourseListViewAdapter;
import com.cyvolix.adapter.GirdDropDownAdapter;
import com.cyvolix.adapter.ListDropDownAdapter;
import com.cyvolix.model.CategoryModel;
import com.cyvolix.model.ClassListModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.ClassList;
import com.cyvolix.network.bean.CourseCategory;
import com.cyvolix.network.bean.XCategory;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.ui.CourseListView;
import com.cyvolix.ui.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryActivity extends OldBaseACtivity {

    static final String TAG = "CategoryActivity";

    /**
     * Intent extra keys a caller must set: an int category ID and the title text.
     */
    static public final String CategoryID = "CategoryID";
    static public final String CategoryName = "CategoryName";

    CommHeadControlPanel mPanel;
    CategoryModel mCategoryModel;
    ClassListModel mClassListModel;
    CustomProgressDialog mProgressDialog = null;

    CourseCategory mCourseCategory;
    /**
     * Sub-category whose courses are listed; stays null until the tree loads with at least one
     * sub-category.
     */
    XCategory mCurrCategory;

    CourseListViewAdapter mContentViewAdapter;
    DropDownMenu mDropDownMenu;
    GirdDropDownAdapter mCategorDropDownAdapter;
    ListDropDownAdapter mOrderDropDownAdapter;

    ListView mContentView;
    /**
     * Tab labels for the two drop-downs; the second is replaced by the first order name when the
     * menu is built.
     */
    private String[] mHeaders = {"选择", "排序"};
    private List<View> popupViews = new ArrayList<>();

    ClassList mClassList;

    int mCategoryID;

    private String[] mOrders = {"价格", "用户数", "热度"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // These steps must run in this order. Views must exist before getParamer writes the title.
        // The models and the dialog must exist before getCategoryData, which shows the dialog and
        // does nothing at all without a model.
        setContentView(R.layout.activity_category);
        loadSubviews();
        getParamer();
        loadModels();
        loadDlgs();
        getCategoryData();
    }

    private void getParamer(){
        // A missing extra gives -1, which is still sent to the server as the category ID.
        mCategoryID = getIntent().getIntExtra(CategoryID, -1);
        String cn = getIntent().getStringExtra(CategoryName);
        // Overwrites the fixed title set in loadSubviews, so a missing name leaves the title
        // empty.
        mPanel.mMidleTitle.setText(cn);
        Log.d(TAG, "CategoryID=" + mCategoryID);
    }

    private void loadSubviews(){
        mPanel = (CommHeadControlPanel)findViewById(R.id.title_bar);
        mPanel.mMidleTitle.setText("一级消防工程师");
        mPanel.mBtnBack.setVisibility(View.VISIBLE);
        mDropDownMenu = (DropDownMenu)findViewById(R.id.dropDownMenu);
        listview = (ListView) findViewById(R.id.id_listview);
        // This adapter is replaced in setDropDown whenever the tree has sub-categories.
        mContentViewAdapter = new CourseListViewAdapter(this);

    }

    private void loadModels(){
        mCategoryModel = new CategoryModel(this);
        mClassListModel = new ClassListModel(this);
    }

    private void loadDlgs(){
        if(mProgressDialog == null){
            mProgressDialog = new CustomProgressDialog(this, this.getString(R.string.comm_loading_text));
        }
    }

    private void getCategoryData(){
        // Fetches only while no sub-categories are held, so a tree that is already loaded is not
        // requested again.
        if(mCategoryModel != null && (mCourseCategory == null || mCourseCategory.getCategory() == null ||
        mCourseCategory.getCategory().getCategorys() == null || mCourseCategory.getCategory().getCategorys().size() <= 0)){
            mProgressDialog.show();
            mCategoryModel.getCategoryWithID(mCategoryID, new XModel.XModelListener() {
                @Override
                public void onFinish(final Object obj) {
                    if(mProgressDialog != null){
                        mProgressDialog.cancel();
                    }
                    // A null reply or one of another type ends here with the dialog closed and
                    // nothing loaded.
                    if(obj != null && obj instanceof CourseCategory){
                        mCourseCategory = (CourseCategory)obj;
                        if(mCourseCategory != null && mCourseCategory.getCategory() != null && mCourseCategory.getCategory().getCategorys() != null &&
                                mCourseCategory.getCategory().getCategorys().size() > 0){
                            // Defaults to the first sub-category, so the list matches the first
                            // entry of the drop-down.
                            mCurrCategory = mCourseCategory.getCategory().getCategorys().get(0);
                            setDropDown();
                        }
                        // Called whether or not sub-categories came back, so the list loads even
                        // when no drop-down is built.
                        getCourseData();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 设置下拉选择菜单
     */
    private void setDropDown(){
        // Builds two popup lists and adds them to popupViews in the same order as mHeaders, one
        // per tab.
        final ListView categorView = new ListView(this);
        final List<String> categors=new ArrayList<>();
        for(XCategory xc : mCourseCategory.getCategory().getCategorys()){
            categors.add(xc.getName());
        }
        mCategorDropDownAdapter = new GirdDropDownAdapter(this, categors);
        categorView.setDividerHeight(0);
        categorView.setAdapter(mCategorDropDownAdapter);

        ListView orderView = new ListView(this);
        orderView.setDividerHeight(0);
        mOrderDropDownAdapter = new ListDropDownAdapter(this, Arrays.asList(mOrders));
        orderView.setAdapter(mOrderDropDownAdapter);

        popupViews.add(categorView);
        popupViews.add(orderView);

        categorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCategorDropDownAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(categors.get(position));
                mDropDownMenu.closeMenu();
                // categors was filled in getCategorys() order, so the clicked name's position
                // selects the matching sub-category before the course list is reloaded.
                mCurrCategory = mCourseCategory.getCategory().getCategorys().get(position);
                getCourseData();
                MobclickAgent.onEvent(CategoryActivity.this, "class_list");
            }
        });

        orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an order only marks the row and changes the tab text; no request is made
                // and the list is not re-sorted here.
                mOrderDropDownAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(mOrders[position]);
                mDropDownMenu.closeMenu();
            }
        });

        mContentView = new CourseListView(this);
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A fresh adapter is attached to mContentView; getCourseData later fills this same
        // instance and also sets it on listview.
        mContentViewAdapter = new CourseListViewAdapter(this);
        mContentView.setAdapter(mContentViewAdapter);
        mHeaders[1] = mOrders[0];
        // Runs only after popupViews holds both lists; the menu takes mContentView as its content
        // area.
        mDropDownMenu.setDropDownMenu(Arrays.asList(mHeaders), popupViews, mContentView);
    }

    /**
     * 获取课程列表
     */
    private void getCourseData(){
        if(mClassListModel != null){
            mProgressDialog.show();
            // The picked sub-category's classes; the category itself while it has none.
            mClassListModel.getCLFClassList(mCurrCategory != null ? mCurrCategory.getMyid() : mCategoryID, null, new XModel.XModelListener() {
                @Override
                public void onFinish(Object obj) {
                    mProgressDialog.cancel();
                    // Any other reply ends here with the dialog already closed, keeping the
                    // previous list.
                    if(obj == null || !(obj instanceof ClassList))
                        return;
                    mClassList = (ClassList)obj;
                    if(mClassList != null && mClassList.getClasses() != null){
                        // The adapter reads mList directly, so assigning it and then calling
                        // notifyDataSetChanged is what refreshes the rows.
                        mContentViewAdapter.mList = mClassList;
                        listview.setAdapter(mContentViewAdapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent tIntent = new Intent(CategoryActivity.this, ClassDetailActivity.class);
                                tIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Row position i indexes getClasses() directly, so the adapter's
                                // rows must follow that list's order; mClassList is read at click
                                // time, so a tap uses the latest reply.
                                tIntent.putExtra("ClassID", mClassList.getClasses().get(i).getId());
                                startActivity(tIntent);
                            }
                        });
                        mContentViewAdapter.notifyDataSetChanged();

                    }

                }
            });
        }
    }

    /**
     * Page list view found in loadSubviews; it receives the course adapter once a class list
     * arrives.
     */
    private ListView listview;
}
