/*
 * For a logged-in user, reads the newest row of the local isBuiedTable, parses its JSON into a
 * StudyInfo and shows it on a card that opens ClassDetailActivity. It then loads the goods list
 * for the class id given to the constructor into an IndexAdapter. initData sets up the list and
 * runs the first refresh, and events with the refreshView code or with code 0 repeat it. Every
 * refresh runs both steps, and the goods callback only replaces the adapter data and toggles
 * tv_dixian.
 */
package com.cyvolix.newindex.fragment.index;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.dao.DaoManager;
import com.cyvolix.dao.NetTaskDao;
import com.cyvolix.model.GoodlistMode;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.StudyInfo;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.adapter.indexadapter.IndexAdapter;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.IndexListBean;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.view.MaxRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TabRecommendFragment extends BaseFragment {
  /**
   * Set only by the one-argument constructor and not stored in the arguments, so a fragment built
   * with the no-argument constructor requests class id 0.
   */
  private int content;

    @BindView(R.id.item_rv)
    MaxRecyclerView itemRv;
    private IndexAdapter myIndexAdapter;
    /**
     * Starts empty so the adapter can be created before any response arrives; each successful
     * response replaces it.
     */
    private List<IndexListBean.DataBean.ListBeanX> indexlist = new ArrayList<>();
    /**
     * Only the first request shows the progress dialog.
     */
    private Boolean isFirstLoad = true;
    private GoodlistMode goodlistMode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_watchtime)
    TextView tvWatchtime;

    @BindView(R.id.cardview)
    RelativeLayout cardview;
    private NetTaskDao mNetTaskDao;
    @BindView(R.id.tv_dixian)
    LinearLayout tv_dixian;

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.tabrecommendfragment, null);
        return contentView;
    }

    @Override
    public void initView(View view) {
        mNetTaskDao = new NetTaskDao();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        myIndexAdapter = new IndexAdapter(getActivity(), indexlist);
        itemRv.setAdapter(myIndexAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(false);
        layoutManager.setAutoMeasureEnabled(true);
        itemRv.setHasFixedSize(true);//设置是否知道recyclerview大小改变，他的大小不会改变
        itemRv.setNestedScrollingEnabled(false);
        itemRv.setLayoutManager(layoutManager);

      // The adapter and layout manager are set up before the first refresh, because the goods
      // callback writes into myIndexAdapter.
      refresData();

    }



    @Override
    public void setListener() {

    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {
        // The two checks are independent: an event matching refreshView and an event with code 0
        // each run refresData.
        if (eventCenter != null
            && eventCenter.getEventCode() == EventConstants.refreshView ){
          refresData();
        }
        if (eventCenter != null
            && eventCenter.getEventCode() == 0 ){
          refresData();
        }
    }

    @Override
    public boolean setStatusColor() {
        return false;
    }

  /**
   * Keeps the class id in a field only; nothing copies it into the arguments.
   */
  public TabRecommendFragment(int param) {
    super();
    this.content = param;
  }
  public TabRecommendFragment() {
  }

  private void GetGoodsList(int classId) {
    // The isShowing check stops a dialog that is already open from being shown again.
    if (isFirstLoad && !mProgressDialog.isShowing()) {
      isFirstLoad = false;
      mProgressDialog.show();
    }

    if (goodlistMode == null) {
      goodlistMode = new GoodlistMode(FragmentContext);
    }
    goodlistMode.getGoodsList(classId,new XModel.XModelListener() {
      @Override
      public void onFinish(Object obj) {
        // The dialog is closed on every response, including a null one, before anything is
        // checked.
        mProgressDialog.dismiss();
        if (obj == null) {
          return;
        }
        if (obj instanceof IndexListBean) {
          try {
            IndexListBean obj1 = (IndexListBean) obj;
            if (obj1.getStatus() == 0) {//请求成功
              indexlist = obj1.getData().getList();
              myIndexAdapter.setmValues(indexlist);
              myIndexAdapter.notifyDataSetChanged();
              // Only tv_dixian depends on the result here: it is shown for a non-empty list and
              // hidden for an empty or null one.
              if (indexlist != null&&indexlist.size()>0) {
                tv_dixian.setVisibility(View.VISIBLE);
              }else {
                tv_dixian.setVisibility(View.GONE);
              }
                        }
          } catch (Exception e) {
          }
        }
      }
    });
  }


  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (getUserVisibleHint()){
    }
  }
  /**
   * Updates the study card from the local database when the user is logged in, then always
   * requests the goods list, so a failed query still loads the list.
   */
  private void refresData(){
    if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin
        .isLogined()) {

      Cursor cursor = null;
      try {
        //查询最近一条学习记录
        cursor = DaoManager.getInstance().rawQuerynew(
            "select * from isBuiedTable order by _id desc limit 0,1", null);

        // On a fresh cursor, moveToNext moves to the first row; when the table is empty the card
        // is left as it was.
        if (cursor != null && cursor.moveToNext()) {
          String content = cursor.getString(cursor.getColumnIndex("content"));
          Gson mgson = new Gson();
          // The content column holds JSON for a StudyInfo. A parse error, or a null result that
          // fails on the next line, ends up in the catch below and skips the card.
          final StudyInfo studyInfo = mgson.fromJson(content, StudyInfo.class);
          String learntime = studyInfo.getLearntime();
          int lenth = studyInfo.getDuration();
          String time = "";
          // The duration is in seconds. For example, 125 gives 02:05, and 3725 gives 01:02:05,
          // since 3725/3600 is 1, 3725%3600/60 is 2 and 3725%60 is 5.
          if (lenth < 3600) {
            time = String.format("%1$02d:%2$02d", lenth / 60, lenth % 60);
          } else {
            time = String.format("%1$02d:%2$02d:%3$02d", lenth / 3600, lenth % 3600 / 60
                , lenth % 60);
          }

          tvTitle.setText(studyInfo.getCourseName());
          // learntime is shown as stored; only the total duration is formatted.
          tvWatchtime.setText("已看" + learntime
              + "/" + time);

          cardview.setVisibility(View.VISIBLE);
          // A new listener is set on each refresh and captures that refresh's studyInfo, so a tap
          // opens the record read most recently.
          cardview.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              ClassDetailActivity.showClassDetailActivity(getContext(),studyInfo.getCourseid(),
                  studyInfo.getLessonid(),1);
            }
          });



        }
      } catch (Exception e) {
        e.printStackTrace();

      } finally {
        // The cursor is closed in finally, so it is released even when parsing or a view update
        // throws.
        if (cursor != null) {
          cursor.close();
        }
      }

    }

    // Runs on every refresh, whether or not a user is logged in and whether or not the query
    // succeeded.
    GetGoodsList(content);

  }
}
