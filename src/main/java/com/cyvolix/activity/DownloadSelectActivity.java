/*
 * Lets the user pick the lessons of one class and queue them for download. The class detail and
 * the row list arrive as serializable intent extras. Rows with mType 2 carry a course whose
 * getDl() value holds its state: 0 is unselected, 2 is selected and 1 is queued, and a queued
 * course is never changed here again. Row taps and the select-all button move courses between 0
 * and 2, respecting free or paid access. The download button turns every selected course into an
 * item on the shared downloader and starts it.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvolix.R;
import com.cyvolix.adapter.DownloadSelectAdapter;
import com.cyvolix.app.MainApplication;
import com.cyvolix.bean.CourseListBean;
import com.cyvolix.network.bean.ClassDetail;
import com.cyvolix.network.bean.XCourse;
import com.cyvolix.network.comm.FileDownloadManager;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.network.filedownload.FileDownloadItem;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.ui.CustomProgressDialog;
import com.umeng.message.PushAgent;

import java.util.List;

public class DownloadSelectActivity extends OldBaseACtivity {

    public static final String TAG = "DownloadSelectActivity";

    private static final int DlgIDDownloadFinsih = 10;
    public static final String mData = "mData";
    public static final String mCourses = "mCourses";

    CustomProgressDialog mProgressDialog = null;

    private ClassDetail mClassDetail;
    private List<CourseListBean> mCoursList;
    private DownloadSelectAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_download_select);
        // Either extra may be missing and come back null; a null class detail makes both buttons
        // do nothing, and a null row list makes the buttons and taps skip every row.
        mClassDetail = (ClassDetail)getIntent().getSerializableExtra(mData);
        mCoursList = (List<CourseListBean>)getIntent().getSerializableExtra(mCourses);
        loadDlgs();
        initLayout();
    }

    /**
     * 加载对话框
     */
    private void loadDlgs(){
        if(mProgressDialog == null){
            mProgressDialog = new CustomProgressDialog(this, this.getString(R.string.comm_loading_text));
        }
    }

    /**
     * 初始化布局
     */
    private void initLayout(){
        CommHeadControlPanel tPanel = (CommHeadControlPanel)findViewById(R.id.download_select_head);
        tPanel.setMidleTitle("下载");
        Button tBtn = (Button)findViewById(R.id.btn_download_select_sel_btn);
        tBtn.setOnClickListener(mBtnOnClickLister);
        tBtn = (Button)findViewById(R.id.btn_download_select_doing_btn);
        tBtn.setOnClickListener(mBtnOnClickLister);
        ListView tListView = (ListView)findViewById(R.id.listview_download_select);
        mAdapter = new DownloadSelectAdapter(mCoursList, this);
        tListView.setAdapter(mAdapter);
        tListView.setOnItemClickListener(mListViewOnItemClickListener);
    }

    private View.OnClickListener mBtnOnClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mClassDetail != null){
                Button tBtn = (Button)v;
                // Read once per click for either button; 1 is taken as paid for this class, which
                // unlocks non-free courses. mUserLogin is used without a null check, so a
                // logged-in user object must exist.
                int pay_state = LoginManager.getInstance().mUserLogin.ispaid(mClassDetail.getMclass().getId());
                switch (tBtn.getId()){
                    case R.id.btn_download_select_sel_btn:
                        // The button's selected state records whether select-all was last applied,
                        // and each press flips it.
                        if(tBtn.isSelected()){
                            tBtn.setSelected(false);
                            tBtn.setText(getString(R.string.btn_text_select_all));
                            if(mCoursList == null){
                                break;
                            }
                            for(CourseListBean bean : mCoursList){
                                // Clears every selection but leaves queued courses (state 1)
                                // alone.
                                if(bean != null && bean.mType == 2 && bean.getmCourse() != null && (bean.getmCourse().getDl() != 1)){
                                    bean.getmCourse().setDl(0);
                                }
                            }
                        }else{
                            tBtn.setSelected(true);
                            tBtn.setText(getString(R.string.btn_text_unselect_all));
                            if(mCoursList == null){
                                break;
                            }
                            for(CourseListBean bean : mCoursList){
                                if(bean != null && bean.mType == 2 && bean.getmCourse() != null && (bean.getmCourse().getDl() != 1)){
                                    // Example: rows in states 0, 1 and 0, the first free and the
                                    // third not free with no payment; select-all sets the first to
                                    // 2, keeps the 1, and leaves the third at 0.
                                    if(bean.getmCourse().getFree() != 0 || 1 == pay_state){
                                        bean.getmCourse().setDl(2);
                                    }

                                }
                            }
                        }
                        // Rows are drawn from the course states, so the adapter must be told after
                        // changing them.
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.btn_download_select_doing_btn:
                        downloadSelected();
                        break;
                }
            }
        }
    };

    private void downloadSelected(){
        int tTotal = 0;
        if(mCoursList != null){
            FileDownloadItem tItem;
            for(CourseListBean bean : mCoursList){
                if(bean != null && bean.mType == 2 && bean.getmCourse() != null){
                    XCourse tCourse = bean.getmCourse();
                    // Only selected courses are queued; each one becomes state 1 below, so
                    // pressing the button again does not queue it twice.
                    if(tCourse.getDl() == 2){
                        tItem = new FileDownloadItem(MainApplication.getInstance());
                        // Each item starts in state 1 with the shared downloader as its listener,
                        // then joins that downloader's queue; startDownload below runs only after
                        // the loop has added them all.
                        tItem.mState = 1;
                        tItem.mClassID = mClassDetail.getMclass().getId();
                        tItem.mCourseID = tCourse.getId();
                        tItem.mTitle = tCourse.getName();
                        tItem.mUrl = tCourse.getVurl();
                        tItem.setListener(FileDownloadManager.getInstance().mFileDownload);
                        FileDownloadManager.getInstance().mFileDownload.addItem(tItem);
                        tCourse.setDl(1);
                        tTotal += 1;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            // With nothing selected, no toast is shown and the downloader is not started.
            if(tTotal > 0){
                Toast.makeText(getApplicationContext(), "" + tTotal + "个课程已经下载。", Toast.LENGTH_SHORT).show();
                FileDownloadManager.getInstance().mFileDownload.startDownload();
            }
        }
    }

    private AdapterView.OnItemClickListener mListViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(mCoursList != null){
                // The position indexes mCoursList directly, matching the adapter that was built
                // from that list.
                CourseListBean bean = mCoursList.get(position);
                if(bean != null && bean.mType == 2 && bean.getmCourse() != null){
                    XCourse tXCourse = bean.getmCourse();
                    // A non-free course needs a class detail and a paid state of 1; otherwise a
                    // toast explains and nothing changes.
                    if(tXCourse.getFree() == 0){
                        if(mClassDetail == null || 1 != LoginManager.getInstance().mUserLogin.ispaid(mClassDetail.getMclass().getId())){
                            Toast.makeText(getApplicationContext(), getString(R.string.download_power_text), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if(tXCourse != null && tXCourse.getDl() != 1){
                        // Toggles between 0 and 2; any other value that is not 1 also becomes 0.
                        if(tXCourse.getDl() == 0){
                            tXCourse.setDl(2);
                        }else {
                            tXCourse.setDl(0);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

}
