/*
 * Loads the current user's orders of one type and shows them in a RecyclerView, or shows an empty
 * view when there are none. The fetch runs on every onResume and again whenever a noPayClose event
 * arrives. The type comes from the argument bundle written by newInstance and read back in
 * getBundleExtras, then passes to MyOrderListMode.getOrderList. Each successful response builds a
 * new adapter over the returned list. Tapping an order opens a detail screen chosen by its status,
 * and the adapter's child action cancels the order and posts noPayClose, which makes this fragment
 * fetch again. Pull-to-refresh and load-more listeners are attached, but initView switches both
 * gestures off.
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

import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.activity.OrderContinueDetailActivity;
import com.cyvolix.newindex.activity.OrderDetailActivity;
import com.cyvolix.newindex.adapter.AllOrderAapter2;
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

public class OrderAllFragment extends BaseFragment {

    @BindView(R.id.rl_all)
    RecyclerView rlAll;

    private AllOrderAapter2 mAllOrderAapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_view)
    RelativeLayout ll_empty_view;
    private MyOrderListMode myOrderListMode;
    /**
     * Page counter that the refresh listener resets to 1 and the load-more listener increments;
     * getOrder builds its request from type alone.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Order category sent to getOrderList; it stays 0 until getBundleExtras copies the value
     * newInstance stored.
     */
    int type = 0;
    /**
     * Lets the progress dialog appear only for the first fetch, so reloads from onResume or from
     * events update the list without a dialog.
     */
    private Boolean isFirstLoad = true;


    /**
     * The key "OrderAllFragment" must match the one getBundleExtras reads; for example,
     * newInstance(2) leads to type 2 being sent with every order request.
     */
    public static OrderAllFragment newInstance(int content) {
        Bundle arguments = new Bundle();
        arguments.putInt("OrderAllFragment", content);
        OrderAllFragment tabContentFragment = new OrderAllFragment();
        tabContentFragment.setArguments(arguments);
        return tabContentFragment;
    }

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout_ attributes are not applied
        // against any container here.
        View contentView = inflater.inflate(R.layout.order_all_fragment, null);
        return contentView;
    }


    @Override
    public void initView(View view) {
        // With both gestures disabled, the two listeners below only fire if refresh or load-more
        // is enabled again elsewhere.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                               @Override
                                               public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                                   // Restarts paging at the first page before
                                                   // reloading.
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

    }


    @Override
    public void setListener() {

    }


    @Override
    public void getBundleExtras(Bundle extras) {
        // Reads the tab type under the same key that newInstance wrote.
        type = extras.getInt("OrderAllFragment");

    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this fragment into event delivery, so the noPayClose posted after a
        // cancellation reaches onEventComing.
        return true;
    }

    @Override
    public void onEventComing(EventCenter center) {
        if (center != null) {
            // noPayClose is posted by the cancel callback in getOrder; refetching makes a
            // cancelled order show its new state.
            if (center.getEventCode() == EventConstants.noPayClose) {
                getOrder();
            }
        }
    }

    @Override
    public boolean setStatusColor() {
        return false;
    }

    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so changes made on a detail screen show up when the user
        // returns.
        getOrder();

    }

    /**
     * Stops whichever SmartRefreshLayout animation is running; the null checks cover a call made
     * when the bound view is not set.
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
        // Shows the dialog once, and only if it is not already visible; clearing the flag first
        // keeps later calls silent.
        if (isFirstLoad && !mProgressDialog.isShowing()) {
            isFirstLoad = false;
            mProgressDialog.show();
        }
        // Creates the model lazily on the first fetch and reuses it afterwards.
        if (myOrderListMode == null) {
            myOrderListMode = new MyOrderListMode(getActivity());
        }
        myOrderListMode.getOrderList(type, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // Dismissed before the response is inspected, so the dialog closes whatever the
                // outcome.
                mProgressDialog.dismiss();
                try {
                    if (obj != null || obj instanceof MyOrderResponseBean) {
                        MyOrderResponseBean mMyOrderListMode = (MyOrderResponseBean) obj;
                        // Status 0 means success; any other status leaves the list and empty view
                        // as they were.
                        if (mMyOrderListMode.getStatus() == 0) {
                            final List<MyOrderResponseBean.DataBean.OrderListBean> orderList = mMyOrderListMode.getData().getOrderList();
                            // A null or empty list falls through to the empty-view branch below.
                            if (orderList != null && orderList.size() > 0) {
                                ll_empty_view.setVisibility(View.GONE);
                                rlAll.setVisibility(View.VISIBLE);
                                // A new adapter is made for each response, and the click callbacks
                                // below capture this particular orderList to index into.
                                mAllOrderAapter = new AllOrderAapter2(getActivity(), orderList);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                layoutManager.setSmoothScrollbarEnabled(false);
                                layoutManager.setAutoMeasureEnabled(true);
                                rlAll.setHasFixedSize(true);
                                rlAll.setNestedScrollingEnabled(false);
                                rlAll.setLayoutManager(layoutManager);
                                rlAll.setAdapter(mAllOrderAapter);
                                // The adapter reports the tapped row as text, which is parsed into
                                // an index into orderList; for example, "3" selects the fourth
                                // order.
                                mAllOrderAapter.setOnDialogListener(new AllOrderAapter2.OnDialogListener() {
                                    @Override
                                    public void onDialogClick(String position) {
                                        int mposition = Integer.parseInt(position);
                                        // Builds the goods summary passed as the "goods" extra.
                                        // Only course count, id, lesson count, price and name come
                                        // from the order; the text fields are blanked, pay is
                                        // false and teacher count is 0.
                                        GoodsDetailCommonBean mGoodsDetailBean = new GoodsDetailCommonBean();
                                        {
                                            mGoodsDetailBean.setCourseNum(orderList.get(mposition).getGoods().getCourseNum());
                                            mGoodsDetailBean.setDescribe("");
                                            mGoodsDetailBean.setId(orderList.get(mposition).getGoods().getId());
                                            mGoodsDetailBean.setExpire("");
                                            mGoodsDetailBean.setIntroduce("");
                                            mGoodsDetailBean.setLessonNum(orderList.get(mposition).getGoods().getLessonNum());
                                            mGoodsDetailBean.setPay(false);
                                            mGoodsDetailBean.setPrice(orderList.get(mposition).getGoods().getPrice());
                                            mGoodsDetailBean.setTeacherNum(0);
                                            mGoodsDetailBean.setName(orderList.get(mposition).getGoods().getName());
                                        }
                                        // Status 0 opens OrderContinueDetailActivity; statuses 1,
                                        // 2 and 3 open OrderDetailActivity with the same three
                                        // extras. Any other status starts nothing.
                                        if (orderList.get(mposition).getStatus() == 0) {
                                            Intent i = new Intent(FragmentContext, OrderContinueDetailActivity.class);
                                            i.putExtra("orderId", orderList.get(mposition).getOrderId());
                                            i.putExtra("status", orderList.get(mposition).getStatus());
                                            i.putExtra("goods", mGoodsDetailBean);
                                            startActivity(i);
                                        } else if (orderList.get(mposition).getStatus() == 1) {
                                            Intent i = new Intent(FragmentContext, OrderDetailActivity.class);
                                            i.putExtra("orderId", orderList.get(mposition).getOrderId());
                                            i.putExtra("status", orderList.get(mposition).getStatus());
                                            i.putExtra("goods", mGoodsDetailBean);
                                            startActivity(i);
                                        } else if (orderList.get(mposition).getStatus() == 2) {
                                            Intent i = new Intent(FragmentContext, OrderDetailActivity.class);
                                            i.putExtra("orderId", orderList.get(mposition).getOrderId());
                                            i.putExtra("status", orderList.get(mposition).getStatus());
                                            i.putExtra("goods", mGoodsDetailBean);
                                            startActivity(i);
                                        } else if (orderList.get(mposition).getStatus() == 3) {
                                            Intent i = new Intent(FragmentContext, OrderDetailActivity.class);
                                            i.putExtra("orderId", orderList.get(mposition).getOrderId());
                                            i.putExtra("status", orderList.get(mposition).getStatus());

                                            i.putExtra("goods", mGoodsDetailBean);
                                            startActivity(i);
                                        }
                                    }
                                });
                                // The overload taking OnDialogChildListener receives an int
                                // position and drives cancellation of the order at that index.
                                mAllOrderAapter.setOnDialogListener(new AllOrderAapter2.OnDialogChildListener() {
                                    @Override
                                    public void onDialogClick(int position) {
                                        // Each tap creates a new CancleOrderMode and sends both
                                        // the order id and its current status.
                                        new CancleOrderMode(getActivity()).cancelOrder(orderList.get(position).getOrderId(), orderList.get(position).getStatus(), new XModel.XModelListener() {
                                            @Override
                                            public void onFinish(Object obj) {
                                                if (obj != null && obj instanceof DefaultResponseBean) {
                                                    DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
                                                    // On success the server message is toasted and
                                                    // noPayClose is posted on the default EventBus,
                                                    // which triggers getOrder here through
                                                    // onEventComing. On failure only the message is
                                                    // toasted.
                                                    if (mDefaultResponseBean.getStatus() == 0) {
                                                        ToastUtil.show(mDefaultResponseBean.getMsg());
                                                        EventBus.getDefault().post(new EventCenter<>(EventConstants.noPayClose));
                                                    } else {
                                                        ToastUtil.show(mDefaultResponseBean.getMsg());
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            } else {
                                // No orders: hide the list and show the empty placeholder.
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
