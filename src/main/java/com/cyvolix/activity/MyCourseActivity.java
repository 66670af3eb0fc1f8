/*
 * Lists the logged-in user's classes. onCreate first fills the list from the class list held by
 * LoginManager's login info, then asks ClassListModel for the current list, using the session ID
 * and user ID saved in SpUtil. A response with status 0 replaces mMyCourseList, is stored under
 * "ClassListKey" and refreshes the adapter. Tapping a row opens that class's detail screen.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cyvolix.R;
import com.cyvolix.adapter.CourseListViewAdapter;
import com.cyvolix.model.ClassListModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.ClassList;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.ui.CommDialog;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.ui.DropDownListView;
import com.cyvolix.until.SpUtil;
import com.umeng.message.PushAgent;

public class MyCourseActivity extends OldBaseACtivity {
    public  static final String TAG = "MyCourseActivity";

    private DropDownListView mListView;
    private CourseListViewAdapter mAdapter;
    private LinearLayout ll_cyvolix_download_empty;
    private ClassListModel mClassListModel;
    public ClassList mMyCourseList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_mycourse);

        CommHeadControlPanel headpanel = (CommHeadControlPanel) findViewById(R.id.mycourse_activity_head);
        headpanel.setMidleTitle(getString(R.string.mycourse_title));
        headpanel.mBtnBack.setVisibility(View.VISIBLE);

        mListView = (DropDownListView)findViewById(R.id.listview_mycourse);

        mAdapter = new CourseListViewAdapter(this);
        ll_cyvolix_download_empty = (LinearLayout) findViewById(R.id.ll_cyvolix_download_empty);

        mMyCourseList = new ClassList();
        // mUserLogin is dereferenced directly, so a login must exist. The list is filled right
        // away from login data, before the network response arrives.
        mMyCourseList.setClasses(LoginManager.getInstance().mUserLogin.mLoginInfo.mClassList);

        // The adapter reads mList directly; getMyCourse later reassigns it and calls
        // notifyDataSetChanged.
        mAdapter.mList = mMyCourseList;
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        mClassListModel = new ClassListModel(this);
        getMyCourse();
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The size check ignores taps on a position the current list no longer holds.
            if(mMyCourseList != null && mMyCourseList.getClasses() != null && mMyCourseList.getClasses().size()>position) {
                showClassDetail(((XClass) mMyCourseList.getClasses().get(position)).getId());
            }
        }
    };

    private void getMyCourse() {

        String strSession = SpUtil.getInstance().getStringValue("SessionID");
        // The stored long is turned into an int through its text: 12345L gives "12345" and then
        // 12345; a value beyond int range makes parseInt throw NumberFormatException.
        int nid =  Integer.parseInt(String.valueOf(SpUtil.getInstance().getLongValue("UserIDKey")));
        mClassListModel.getMyClassList(nid, strSession, "getMyClassList", new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (obj != null && obj instanceof ClassList &&
                        ((ClassList) obj).getStatus() == 0L) {
                    mMyCourseList = (ClassList) obj;
                    SpUtil.getInstance().saveListXclass("ClassListKey", mMyCourseList.getClasses());
                    mAdapter.mList = mMyCourseList;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showClassDetail(int classid) {
        // MyFavoriteActivity makes the same call with 1 as the last argument instead of 2.
        ClassDetailActivity.showClassDetailActivity(this, classid,-1, 2);
    }

    private void showOkAlertDialog(String message) {
        CommDialog.OkAlertDialogShow(message, this);
    }

}
