/*
 * Shows the locally stored play history as a course list. onCreate finds the views, reads every
 * entry from PlayHistoryDao into a ClassList, switches between the list and the empty view, and
 * hands that ClassList to CourseListViewAdapter. Tapping a row looks the item up by position in
 * the same ClassList and opens its class detail with the class id and good id.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.cyvolix.R;
import com.cyvolix.adapter.CourseListViewAdapter;
import com.cyvolix.dao.PlayHistoryDao;
import com.cyvolix.network.bean.ClassList;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.ui.DropDownListView;
import com.umeng.message.PushAgent;

import java.util.List;

public class HistoryActivity extends OldBaseACtivity {

    private CourseListViewAdapter mAdapter;
    private DropDownListView mListView;
    /**
     * getHistoryList replaces this on each call, and both the adapter and the click listener read
     * it.
     */
    private ClassList mCourseList = null;
    private PlayHistoryDao mHistoryDao = null;

    private RelativeLayout ll_empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);


        PushAgent.getInstance(this).onAppStart();
        CommHeadControlPanel panel = (CommHeadControlPanel) findViewById(R.id.history_activity_head);
        panel.setMidleTitle(getString(R.string.history_title));
        panel.mBtnBack.setVisibility(View.VISIBLE);

        ll_empty_view= (RelativeLayout) findViewById(R.id.ll_empty_view);
        mListView = (DropDownListView)findViewById(R.id.listview_history);
        mAdapter = new CourseListViewAdapter(this);
        mAdapter.mType = 1;
        mHistoryDao = new PlayHistoryDao();
        // This must run after both views are found, because it changes their visibility. It must
        // also run before mList is assigned, because it swaps in a new ClassList object.
        getHistoryList();
        mAdapter.mList = mCourseList;
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    private void getHistoryList() {
        if (mHistoryDao != null) {
            mCourseList = new ClassList();
            List<XClass> historyAll =mHistoryDao.getHistoryAll();
            // A null result changes neither view's visibility and leaves the new ClassList without
            // classes set here.
            if(historyAll!=null&&historyAll.size()==0){
                mListView.setVisibility(View.GONE);
                ll_empty_view.setVisibility(View.VISIBLE);
            }else if(historyAll!=null&&historyAll.size()>0){
                mCourseList.setClasses(historyAll);
                mListView.setVisibility(View.VISIBLE);
                ll_empty_view.setVisibility(View.GONE);
            }
        }
    }
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The bounds check stops a position beyond the loaded entries from reaching get().
            if (mCourseList != null && mCourseList.getClasses() != null
                    && mCourseList.getClasses().size() > position) {
                showClassDetail(mCourseList.getClasses().get(position).getId(),mCourseList.getClasses().get(position).getGoodid());
            }
        }
    };
    private void showClassDetail(int classid,int goodid) {
        try {
            // goodid is passed as text, so 42 becomes "42".
            ClassDetailActivity.showClassDetailActivityCouse(this, classid,-1, 2, null, goodid+"" );
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
