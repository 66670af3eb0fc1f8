/*
 * Shows a list of orders fetched through MyOrderListMode.getOrderList, using the type read from
 * the fragment arguments, and swaps between the RecyclerView and an empty view depending on
 * whether the response holds any orders. The fetch runs in initData and again whenever an EventBus
 * event with code EventConstants.noPayClose arrives. The cancel button on a row posts exactly that
 * event after a successful cancel, so cancelling reloads the list. Tapping a row builds a
 * GoodsDetailCommonBean from that order's goods and opens OrderContinueDetailActivity with the
 * order id, the bean and the order status.
 */
package com.cyvolix.newindex.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.activity.OrderContinueDetailActivity;
import com.cyvolix.newindex.adapter.AllOrderNoPayAapter;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.bean.GoodsDetailCommonBean;
import com.cyvolix.newindex.bean.MyOrderResponseBean;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.CancleOrderMode;
import com.cyvolix.newindex.mode.MyOrderListMode;
import com.cyvolix.until.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderNoPayFragment extends BaseFragment {
    @BindView(R.id.rl_all)
    RecyclerView rlAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_view)
    RelativeLayout ll_empty_view;
    /**
     * Created on the first getOrder call and reused by every later reload.
     */
    private MyOrderListMode myOrderListMode;
    /**
     * Page counter: pull-to-refresh resets it to 1 and load-more adds 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Passed to MyOrderListMode.getOrderList. It starts at 1, and getBundleExtras overwrites
     * it.
     */
    int type=1;
    /**
     * Stores content in the arguments under "OrderNoPayFragment", the same key getBundleExtras
     * reads into type; for example newInstance(2) leads getOrder to request type 2.
     */
    public static OrderNoPayFragment newInstance(int content) {
        Bundle arguments = new Bundle();
        arguments.putInt("OrderNoPayFragment", content);
        OrderNoPayFragment tabContentFragment = new OrderNoPayFragment();
        tabContentFragment.setArguments(arguments);
        return tabContentFragment;
    }

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // container.
        View contentView = inflater.inflate(R.layout.order_nopay_fragment, null);
        return contentView;
    }

    @Override
    public void initView(View view) {
        // Both pull-to-refresh and load-more start disabled, so the listeners below fire only if
        // something enables them later.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from the first page before loadData runs.
                pageNo = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getOrder();
    }
    @Override
    public void setListener() {

    }
    @Override
    public void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the key is missing, so type becomes 0 in that case rather
        // than keeping its initial 1.
        type=extras.getInt("OrderNoPayFragment");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEventComing(EventCenter center) {
        // Only the noPayClose code triggers a reload; null events and other codes are ignored.
        if (center != null && center.getEventCode() == EventConstants.noPayClose) {
            getOrder();
        }
    }

    @Override
    public boolean setStatusColor() {
        return false;
    }

    protected void loadData() {
    }

    /**
     * Stops whichever animation is running: finishRefresh for the Refreshing state and
     * finishLoadMore for the Loading state. The null checks let it be called while the layout is
     * not bound.
     */
    private void finishSmart() {
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing){
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Loading){
            refreshLayout.finishLoadMore();
        }
    }

    private void getOrder() {
        // Lazy creation keeps one MyOrderListMode for the fragment's lifetime.
        if (myOrderListMode==null){
            myOrderListMode=new MyOrderListMode(getActivity());
        }
        // The listener receives an untyped Object. Anything other than a MyOrderResponseBean with
        // status 0 leaves the views unchanged. An exception thrown while handling it, for example
        // when getData() returns null, is caught and ignored, which also leaves the views as they
        // were.
        myOrderListMode.getOrderList(type,new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                try{
                    if (obj != null && obj instanceof MyOrderResponseBean) {
                        MyOrderResponseBean mMyOrderListMode=(MyOrderResponseBean)obj;
                        if (mMyOrderListMode.getStatus()==0){
                            final List<MyOrderResponseBean.DataBean.OrderListBean> orderList=mMyOrderListMode.getData().getOrderList();
                            // A null or empty list falls through to the else branch and shows the
                            // empty view; with 3 orders the list is shown with 3 rows.
                            if (orderList!=null&&orderList.size()>0) {
                                ll_empty_view.setVisibility(View.GONE);
                                rlAll.setVisibility(View.VISIBLE);
                                // Every successful load creates a new adapter and a new layout
                                // manager, replacing the previous ones rather than updating them.
                                final AllOrderNoPayAapter mAllOrderAapter = new AllOrderNoPayAapter(R.layout.order_nopay_fragment_item);
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                rlAll.setLayoutManager(manager);
                                rlAll.setAdapter(mAllOrderAapter);
                                mAllOrderAapter.setNewData(orderList);
                                // Both click handlers capture this load's orderList, so position
                                // indexes into the same list the adapter was given.
                                mAllOrderAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Only the goods id, name, price, course count and lesson
                                        // count come from the order; the text fields are empty
                                        // strings, teacher count is 0 and pay is false.
                                        GoodsDetailCommonBean mGoodsDetailBean =new GoodsDetailCommonBean();
                                        mGoodsDetailBean.setCourseNum(orderList.get(position).getGoods().getCourseNum());
                                        mGoodsDetailBean.setDescribe("");
                                        mGoodsDetailBean.setId(orderList.get(position).getGoods().getId());
                                        mGoodsDetailBean.setExpire("");
                                        mGoodsDetailBean.setIntroduce("");
                                        mGoodsDetailBean.setLessonNum(orderList.get(position).getGoods().getLessonNum());
                                        mGoodsDetailBean.setPay(false);
                                        mGoodsDetailBean.setPrice(orderList.get(position).getGoods().getPrice());
                                        mGoodsDetailBean.setTeacherNum(0);
                                        mGoodsDetailBean.setName(orderList.get(position).getGoods().getName());
                                        // GoodsDetailCommonBean goes into the Intent as an extra,
                                        // so it has to be Serializable or Parcelable for putExtra
                                        // to accept it.
                                        Intent i = new Intent(FragmentContext,
                                                OrderContinueDetailActivity.class);
                                        i.putExtra("orderId", orderList.get(position).getOrderId());
                                        i.putExtra("goods", mGoodsDetailBean);
                                        i.putExtra("status",orderList.get(position).getStatus());
                                        startActivity(i);
                                    }
                                });
                                mAllOrderAapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Only the tv_cancle child is handled; child clicks on any
                                        // other view do nothing.
                                        switch (view.getId()){
                                            case R.id.tv_cancle:
                                                // Sends the order's id and status to
                                                // CancleOrderMode. The server message is toasted
                                                // whether or not status is 0, but only status 0
                                                // posts noPayClose, which reaches onEventComing and
                                                // reloads this list. A response that is not a
                                                // DefaultResponseBean is ignored.
                                                new CancleOrderMode(getActivity()).cancelOrder(orderList.get(position).getOrderId(), orderList.get(position).getStatus(), new XModel.XModelListener() {
                                                    @Override
                                                    public void onFinish(Object obj) {
                                                        if (obj != null && obj instanceof DefaultResponseBean) {
                                                            DefaultResponseBean mDefaultResponseBean=(DefaultResponseBean)obj;
                                                            if (mDefaultResponseBean.getStatus()==0){
                                                                ToastUtil.show(mDefaultResponseBean.getMsg());
                                                                EventBus.getDefault().post(new EventCenter<>(EventConstants.noPayClose));//刷新未支付订单列表
                                                            }else{
                                                                ToastUtil.show(mDefaultResponseBean.getMsg());
                                                            }

                                                        }
                                                    }
                                                });
                                                break;
                                            default:
                                                break;
                                        }

                                    }
                                });
                            } else {
                                // An empty result hides the list and shows the placeholder view
                                // instead.
                                ll_empty_view.setVisibility(View.VISIBLE);
                                rlAll.setVisibility(View.GONE);
                            }
                        }

                    }
                }catch (Exception e){

                }

            }
        });
    }
}
