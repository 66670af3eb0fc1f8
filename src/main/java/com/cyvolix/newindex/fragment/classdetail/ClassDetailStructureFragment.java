/*
 * Shows the structure of one goods item: newInstance stores the id under goodid, and
 * getBundleExtras reads it back and immediately starts the detail request through
 * GetGoodDetailModel2. Until the response arrives, the two text views show zero counts. A
 * successful response with a non-empty class list fills in the course and lesson counts and fills
 * rvJiegou through a new CouseJieGouAdapter; otherwise the empty view is shown instead. Tapping a
 * class copies the goods detail into a GoodsDetailCommonBean and opens ClassDetailActivity for
 * that class.
 */
package com.cyvolix.newindex.fragment.classdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.adapter.CouseJieGouAdapter;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.GoodDetailB;
import com.cyvolix.newindex.bean.GoodsDetailCommonBean;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.GetGoodDetailModel2;
import com.cyvolix.newindex.until.RecycleviewParamUntil;

import java.util.List;

public class ClassDetailStructureFragment extends BaseFragment {

  @BindView(R.id.tv_couse_menshu)
  TextView tvCouseMenshu;
  @BindView(R.id.tv_couse_time)
  TextView tvCouseTime;
  @BindView(R.id.rv_jiegou)
  RecyclerView rvJiegou;
  @BindView(R.id.ll_empty_view)
  RelativeLayout llEmptyView;
  /**
   * Read from the arguments in getBundleExtras and sent as the id in every detail request.
   */
  private String goodid;
  /**
   * Created on the first request and reused by later ones.
   */
  private GetGoodDetailModel2 getGoodDetailModel2;

  /**
   * The key goodid must match the one getBundleExtras reads.
   */
  public static ClassDetailStructureFragment newInstance(String content) {
    Bundle arguments = new Bundle();
    arguments.putString("goodid", content);
    ClassDetailStructureFragment tabContentFragment = new ClassDetailStructureFragment();
    tabContentFragment.setArguments(arguments);
    return tabContentFragment;
  }

  @Override
  public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.coursejiegou_fragment, null);
    return contentView;
  }

  @Override
  public void initView(View view) {
    // Placeholder counts that stay on screen until a successful response overwrites them.
    tvCouseMenshu.setText("0门课程");
    tvCouseTime.setText("共0课时");
  }

  @Override
  public void initData(Bundle savedInstanceState) {
  }

  @Override
  public void setListener() {
  }

  @Override
  public void getBundleExtras(Bundle extras) {
    // The request is started only after goodid is assigned, so it always carries the id from the
    // arguments.
    goodid = extras.getString("goodid");
    GetGoodsDetail();
  }

  @Override
  public boolean useEventBus() {
    return false;
  }

  @Override
  public void onEventComing(EventCenter eventCenter) {
  }

  @Override
  public boolean setStatusColor() {
    return false;
  }



  //网络请求
  private void GetGoodsDetail() {
    // getActivity is dereferenced without a check, so this must run while the fragment is
    // attached; if the activity is finishing, no request is sent.
    if (getActivity().isFinishing()) {
      return;
    }
    if (getGoodDetailModel2 == null) {
      getGoodDetailModel2 = new GetGoodDetailModel2(getActivity());
    }
    getGoodDetailModel2.getGoodsDetail(goodid, new XModel.XModelListener() {
      @Override
      public void onFinish(Object obj) {
        // Any exception thrown while filling the views is caught and ignored, so the views keep
        // whatever state they had already reached.
        try {
          if (obj == null) {
            return;
          }
          if (obj instanceof GoodDetailB) {
            final GoodDetailB mGoodDetailBean = (GoodDetailB) obj;
            // Only status 0 counts as success; any other status, and any result that is not a
            // GoodDetailB, leaves the views untouched.
            if (mGoodDetailBean.getStatus() == 0) {//请求成功
              // A missing data block or a missing class list shows the empty view and hides the
              // list, and nothing else is filled in.
              if (mGoodDetailBean == null || mGoodDetailBean.getData() == null
                  || mGoodDetailBean.getData().getClassList() == null) {
                llEmptyView.setVisibility(View.VISIBLE);
                rvJiegou.setVisibility(View.GONE);
                return;
              }
              List<GoodDetailB.DataBean.ClassListBean> classList = mGoodDetailBean.getData()
                  .getClassList();
              // An empty list is handled the same way as a missing one; only a list with at least
              // one entry makes rvJiegou visible.
              if (classList == null || classList.size() <= 0) {
                llEmptyView.setVisibility(View.VISIBLE);
                rvJiegou.setVisibility(View.GONE);
                return;
              } else {
                llEmptyView.setVisibility(View.GONE);
                rvJiegou.setVisibility(View.VISIBLE);
              }
              // For example, a course count of 3 and a lesson count of 24 show as 含3门课程 and 共24课时.
              tvCouseMenshu.setText(
                  "含" + mGoodDetailBean.getData().getGoodsDetail().getCourseNum() + "门课程");

              tvCouseTime.setText(
                  "共" + mGoodDetailBean.getData().getGoodsDetail().getLessonNum() + "课时");
              RecycleviewParamUntil.setLLRecycleviewParam(getActivity(),rvJiegou);
              // Each successful response builds a new adapter over this response's classList and
              // replaces any adapter set earlier.
              final CouseJieGouAdapter courseAdapter = new CouseJieGouAdapter(R.layout.coursejiegou_fragment_item,classList);
              rvJiegou.setAdapter(courseAdapter);
              // position indexes the same classList the adapter was built from, so the id passed
              // on is the id of the tapped row; the copied fields come from the goods detail of
              // this same response, with pay always false.
              courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                  GoodsDetailCommonBean mGoodsDetailBean = new GoodsDetailCommonBean();
                  GoodDetailB.DataBean.GoodsDetailBean goodsDetail = mGoodDetailBean.getData()
                      .getGoodsDetail();
                  mGoodsDetailBean.setCourseNum(goodsDetail.getCourseNum());
                  mGoodsDetailBean.setDescribe(goodsDetail.getDescribe());
                  mGoodsDetailBean.setId(goodsDetail.getId());
                  mGoodsDetailBean.setExpire(goodsDetail.getExpire());
                  mGoodsDetailBean.setIntroduce(goodsDetail.getIntroduce());
                  mGoodsDetailBean.setLessonNum(goodsDetail.getLessonNum());
                  mGoodsDetailBean.setPay(false);
                  mGoodsDetailBean.setPrice(goodsDetail.getPrice());
                  mGoodsDetailBean.setTeacherNum(goodsDetail.getTeacherNum());
                  mGoodsDetailBean.setName(goodsDetail.getName());
                  ClassDetailActivity.showClassDetailActivityCouse(getActivity(),classList.get(position).getId(),-1,2,mGoodsDetailBean,"");
                }
              });


            }
          }
        } catch (Exception e) {
        }
      }
    });

  }
}
