/*
 * Lists the user's favorite classes in a swipe-menu list, where swiping a row reveals a delete
 * button. The list starts from the login info's class list, then GetFavoriteClassList replaces it
 * with the favorites response. Deleting calls rmFavorite with the stored user ID and the row's
 * class ID. Its callback shows a toast and reloads the favorites, so the rows change only after
 * that call reports back. Tapping a row opens the class detail screen.
 */
package com.cyvolix.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cyvolix.R;
import com.cyvolix.adapter.CourseListViewAdapter;
import com.cyvolix.model.ClassListModel;
import com.cyvolix.model.FavoriteModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.ClassList;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.ui.CommDialog;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.until.SpUtil;
import com.umeng.message.PushAgent;

public class MyFavoriteActivity extends OldBaseACtivity {
    public  static final String TAG = "MyFavoriteActivity";

    private SwipeMenuListView mListView;
    private CourseListViewAdapter mAdapter;
    private ClassListModel mClassListModel;
    public ClassList mMyCourseList = null;
    private FavoriteModel mFavoriteModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_my_favorite);

        // Created first because getMyFavorites and the delete handler both use it.
        mFavoriteModel = new FavoriteModel(this);

        CommHeadControlPanel headpanel = (CommHeadControlPanel) findViewById(R.id.mycourse_activity_head);
        headpanel.setMidleTitle(getString(R.string.myfavorite_title));
        headpanel.mBtnBack.setVisibility(View.VISIBLE);

        mListView = (SwipeMenuListView)findViewById(R.id.listview_mycourse);

        mAdapter = new CourseListViewAdapter(this);

        mMyCourseList = new ClassList();
        // mUserLogin is dereferenced directly, so a login must exist; this list shows until the
        // favorites response replaces it.
        mMyCourseList.setClasses(LoginManager.getInstance().mUserLogin.mLoginInfo.mClassList);


        mAdapter.mList = mMyCourseList;
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        mClassListModel = new ClassListModel(this);
        getMyFavorites();
        initSwipeMenuCreator();
    }

    /**
     * Set and cleared by the menu state listener below, so it reflects whether a row's swipe menu
     * is open.
     */
    private boolean mbMenuOpen = false;
    private AdapterView.OnItemClickListener  mOnItemClickListener= new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The size check ignores taps on a position the current list no longer holds.
            if (mMyCourseList != null && mMyCourseList.getClasses() != null && mMyCourseList.getClasses().size() > position) {
                showClassDetail(((XClass) mMyCourseList.getClasses().get(position)).getId());
            }
        }
    };


    private void initSwipeMenuCreator() {
        // The creator builds one red delete item per row, 90dp wide, so the only menu index ever
        // reported is 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyFavoriteActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                switch (index) {
                    // Index 0 is the delete item, the only one the creator adds.
                    case 0:
                        // The class ID is read from mMyCourseList at the tapped position, the same
                        // list the adapter shows.
                        mFavoriteModel.rmFavorite(new XModel.XModelListener() {
                            @Override
                            public void onFinish(Object obj) {
                                Toast.makeText(MyFavoriteActivity.this, "已删除", Toast.LENGTH_LONG).show();
                                getMyFavorites();
                            }
                        },String.valueOf(SpUtil.getInstance().getLongValue("UserIDKey")),String.valueOf( ((XClass) mMyCourseList.getClasses().get(position)).getId()));
                        // This runs as soon as the request is sent; the rows actually change when
                        // getMyFavorites reloads in the callback.
                        mAdapter.notifyDataSetChanged();
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });

        mListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
                mbMenuOpen = true;
            }

            @Override
            public void onMenuClose(int position) {
                mbMenuOpen = false;
            }
        });
    }

    private void getMyFavorites() {

        mFavoriteModel.GetFavoriteClassList(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // Any ClassList response replaces the list; its status is not checked.
                if (obj != null && obj instanceof ClassList  ) {
                    mMyCourseList = (ClassList) obj;
                    mAdapter.mList = mMyCourseList;
                    mAdapter.notifyDataSetChanged();
                }
            }
        },"");
    }

    private void showClassDetail(int classid) {
        // MyCourseActivity makes the same call with 2 as the last argument instead of 1.
        ClassDetailActivity.showClassDetailActivity(this, classid,-1, 1);
    }

    private void showOkAlertDialog(String message) {
        CommDialog.OkAlertDialogShow(message, this);
    }

    /**
     * Converts density-independent pixels to pixels with the screen density: at density 2.0,
     * dp2px(90) returns 180.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
