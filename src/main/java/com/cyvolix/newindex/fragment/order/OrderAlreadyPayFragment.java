/*
 * Loads orders of the type given at creation and lists them in a RecyclerView through a
 * BaseQuickAdapter, or shows an empty view when none come back. getOrder is called only from
 * initData, and this fragment neither fetches on resume nor opts into events, so a cancellation
 * posted elsewhere does not reload it. Tapping a row copies part of the order's goods into a
 * summary bean and opens OrderDetailActivity, whatever the order's status. Refresh and load-more
 * listeners are attached, but both gestures are disabled.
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
import com.cyvolix.newindex.activity.OrderDetailActivity;
import com.cyvolix.newindex.adapter.AllOrderAlderyPayAapter;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.GoodsDetailCommonBean;
import com.cyvolix.newindex.bean.MyOrderResponseBean;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.MyOrderListMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OrderAlreadyPayFragment extends BaseFragment {

    @BindView(R.id.rl_all)
    RecyclerView rlAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_view)
    RelativeLayout ll_empty_view;
    private MyOrderListMode myOrderListMode;
    /**
     * Reset to 1 on refresh and incremented on load-more; the request in getOrder sends only type.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Order category passed to getOrderList, filled by getBundleExtras from the key newInstance
     * wrote.
     */
    int type = 0;

    /**
     * Stores content under the key "OrderAlreadyPayFragment", which getBundleExtras must read back
     * unchanged.
     */
    public static OrderAlreadyPayFragment newInstance(int content) {
        Bundle arguments = new Bundle();
        arguments.putInt("OrderAlreadyPayFragment", content);
        OrderAlreadyPayFragment tabContentFragment = new OrderAlreadyPayFragment();
        tabContentFragment.setArguments(arguments);
        return tabContentFragment;
    }

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.order_alderadypay_fragment, null);
        return contentView;
    }


    @Override
    public void initView(View view) {
        // Both gestures start disabled, so the listeners below stay idle unless they are enabled
        // again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                               @Override
                                               public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                                   pageNo = 1;
                                                   loadData();
                                               }
                                           }
        );
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The single fetch for this tab, made when its data is initialised.
        getOrder();
    }


    @Override
    public void setListener() {

    }


    @Override
    public void getBundleExtras(Bundle extras) {
        // The key matches the one used in newInstance; a different key would leave type at 0.
        type = extras.getInt("OrderAlreadyPayFragment");
    }

    @Override
    public boolean useEventBus() {
        // Returns false, unlike OrderAllFragment, which returns true to react to noPayClose;
        // onEventComing here does nothing.
        return false;
    }

    @Override
    public void onEventComing(EventCenter center) {

    }

    @Override
    public boolean setStatusColor() {
        return false;
    }

    protected void loadData() {

    }


    /**
     * Ends an active refresh or load-more animation, checking each state separately because the
     * layout can be in at most one of them.
     */
    private void finishSmart() {
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


    private void getOrder() {
        // The model is created on first use and kept for later calls.
        if (myOrderListMode == null) {
            myOrderListMode = new MyOrderListMode(getActivity());
        }
        myOrderListMode.getOrderList(type, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                try {
                    if (obj != null || obj instanceof MyOrderResponseBean) {
                        MyOrderResponseBean mMyOrderListMode = (MyOrderResponseBean) obj;
                        // Only status 0 updates the views; other statuses leave them untouched.
                        if (mMyOrderListMode.getStatus() == 0) {
                            final List<MyOrderResponseBean.DataBean.OrderListBean> orderList = mMyOrderListMode.getData().getOrderList();
                            if (orderList != null && orderList.size() > 0) {
                                ll_empty_view.setVisibility(View.GONE);
                                rlAll.setVisibility(View.VISIBLE);
                                // A new adapter is built for each response from the item layout,
                                // and setNewData then supplies the orders it shows.
                                AllOrderAlderyPayAapter mAllOrderAapter = new AllOrderAlderyPayAapter(R.layout.order_alderadypay_fragment_item);
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                rlAll.setLayoutManager(manager);
                                rlAll.setAdapter(mAllOrderAapter);
                                mAllOrderAapter.setNewData(orderList);

                                // The position given by BaseQuickAdapter indexes the same
                                // orderList passed to setNewData; for example, position 0 is the
                                // first order returned.
                                mAllOrderAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Only course count, id, lesson count, price and name are
                                        // copied from the order's goods; the text fields are
                                        // blanked, pay is false and teacher count is 0.
                                        GoodsDetailCommonBean mGoodsDetailBean = new GoodsDetailCommonBean();
                                        {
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
                                        }
                                        // Every tapped order goes to OrderDetailActivity, whereas
                                        // the all-orders tab sends status 0 to
                                        // OrderContinueDetailActivity.
                                        Intent i = new Intent(FragmentContext, OrderDetailActivity.class);
                                        i.putExtra("orderId", orderList.get(position).getOrderId());
                                        i.putExtra("goods", mGoodsDetailBean);
                                        i.putExtra("status", orderList.get(position).getStatus());
                                        startActivity(i);
                                    }
                                });
                            } else {
                                // Shown when the response carries a null or empty order list.
                                ll_empty_view.setVisibility(View.VISIBLE);
                                rlAll.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }


}
