/*
 * Lists goods for one class id. The id passes through the arguments into content; initView
 * attaches an IndexAdapter2 to a vertical list and requests the goods list for that id, and every
 * refreshXingQu event requests it again. The GoodlistMode callback replaces the adapter's data and
 * shows either the list with tv_dixian or the empty view. The base fragment's progress dialog is
 * shown only for the first request, and every response dismisses it.
 */
package com.cyvolix.newindex.fragment.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyvolix.R;
import com.cyvolix.model.GoodlistMode;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.adapter.indexadapter.IndexAdapter2;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.IndexListBean;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.view.MaxRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TabInterestFragment extends BaseFragment{

  /**
   * The class id, kept in the arguments so that a fragment the system rebuilds reads it back.
   */
  private int content;

    @BindView(R.id.item_rv)
    MaxRecyclerView itemRv;
    private IndexAdapter2 myIndexAdapter;
    /**
     * Starts out empty so the adapter has a list when it is created; each successful response
     * replaces this reference with the list it returns.
     */
    private List<IndexListBean.DataBean.ListBeanX> indexlist = new ArrayList<>();
    /**
     * Set to false once the dialog has been shown, so refreshes triggered by events load without
     * the dialog.
     */
    private Boolean isFirstLoad = true;
    /**
     * Created on the first request and reused for later ones.
     */
    private GoodlistMode goodlistMode;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    @BindView(R.id.tv_dixian)
    LinearLayout tv_dixian;
    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.tabxingqufragment, null);
        return contentView;
    }

    @Override
    public void initView(View view) {

        myIndexAdapter = new IndexAdapter2(getActivity(), indexlist);
        itemRv.setAdapter(myIndexAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(false);
        layoutManager.setAutoMeasureEnabled(true);
        itemRv.setHasFixedSize(true);//设置是否知道recyclerview大小改变，他的大小不会改变
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent.
        itemRv.setNestedScrollingEnabled(false);
        itemRv.setLayoutManager(layoutManager);

        // content holds whatever getBundleExtras stored; if no arguments were read, the int
        // default 0 is sent as the class id.
        GetGoodsList(content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // getInt returns 0 when the key is absent.
        content = extras.getInt("content");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {
        if (eventCenter != null && eventCenter.getEventCode() == EventConstants.refreshXingQu) {
        GetGoodsList(content);
        }

    }

    @Override
    public boolean setStatusColor() {
        return false;
    }

  /**
   * Puts the id in the arguments, from which getBundleExtras fills content.
   */
  public TabInterestFragment(int param) {
    super();
    Bundle bundle = new Bundle();
    bundle.putInt("content", param);
    setArguments(bundle);
  }
  /**
   * Sets no arguments, so with this constructor content stays 0 unless arguments are supplied some
   * other way.
   */
  public TabInterestFragment() {
  }
  @Override public void onDestroyView() {
    super.onDestroyView();
  }
  private void GetGoodsList(int classId) {
    // The isShowing check stops a dialog that is already open from being shown a second time.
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
        // The dialog is dismissed before any check, so null results, other types and failed
        // statuses all close it.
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
              // An empty list hides the list and tv_dixian and shows the empty view. Any other
              // result, including a null list, shows both and hides the empty view.
              if (indexlist != null&&indexlist.size()==0) {
                itemRv.setVisibility(View.GONE);
                llEmptyView.setVisibility(View.VISIBLE);
                tv_dixian.setVisibility(View.GONE);
              }else {
                itemRv.setVisibility(View.VISIBLE);
                llEmptyView.setVisibility(View.GONE);
                tv_dixian.setVisibility(View.VISIBLE);
              }
                        }


          } catch (Exception e) {
          }
        }
      }
    });
  }
}
