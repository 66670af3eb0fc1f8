/*
 * Shows a paged, pull-to-refresh news list inside a fragment, with a top spacer sized to the
 * status bar. initView builds the adapter over the shared minformation list, initData wires
 * refresh and load-more to GetGoodsList and fetches the first page, and setListener opens a web
 * screen for a tapped item. GetGoodsList's callback replaces the list for page 1 and appends for
 * later pages. On a failed later page it steps the page counter back so the same page is requested
 * again.
 */
package com.cyvolix.newindex.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvolix.R;
import com.cyvolix.model.ToutiaoMode;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.adapter.toutiao.TouTiaoWebActivity;
import com.cyvolix.newindex.adapter.toutiao.ToutiaoAdapter;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.TaotiaoBean;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.until.StatusBarUtil;
import com.cyvolix.newindex.until.StatusLan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoFragment extends BaseFragment {


    @BindView(R.id.rl_all)
    RecyclerView rlAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.zhuantailan)
    TextView zhuantailan;

    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * Created in initView, so setListener depends on initView having run first.
     */
    private ToutiaoAdapter newsAdapter;

    /**
     * Next page to request, starting at 1; refresh resets it to 1 and load-more increments it
     * before fetching.
     */
    private int page = 1;

    /**
     * Backing list handed to the adapter, which sees the clears and appends made in GetGoodsList.
     */
    private List<TaotiaoBean.DataBean.InformationBean> minformation = new ArrayList<>();


    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(getActivity(), false, R.color.black);
        View contentView = inflater.inflate(R.layout.toutiao_all_fragment, null);
        return contentView;
    }

    @Override
    public void initView(View view) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) zhuantailan.getLayoutParams(); //取状态栏占位控件当前的布局参数
        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;// 宽度铺满
        // Makes the spacer exactly as tall as the status bar, so the title starts below it.
        linearParams.height = StatusLan.getStatusBarHeight(getActivity());// 高度设为状态栏高度

        zhuantailan.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        TextView textView = ((TextView) view.findViewById(R.id.tv_title));
        textView.setText("京华资讯");
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        newsAdapter = new ToutiaoAdapter(getActivity(), minformation);
        rlAll.setAdapter(newsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(false);
        layoutManager.setAutoMeasureEnabled(true);
        rlAll.setHasFixedSize(true);
        rlAll.setNestedScrollingEnabled(false);
        rlAll.setLayoutManager(layoutManager);

    }

    private void initTitle() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        refreshLayout.setEnableRefresh(true);//启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//启用上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which makes GetGoodsList clear the old
                // items.
                page = 1;
                GetGoodsList(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves ahead before the response arrives; GetGoodsList steps it back
                // if this page fails.
                page++;
                GetGoodsList(page);
            }
        });

        GetGoodsList(page);

    }

    @Override
    public void setListener() {
        newsAdapter.setOnDialogListener(new ToutiaoAdapter.myClickListener() {
            @Override
            public void onDialogClick(int position) {
                if (minformation != null) {
                    Intent ii = new Intent(getActivity(), TouTiaoWebActivity.class);
                    // position indexes straight into minformation, the same list the adapter draws
                    // from.
                    TaotiaoBean.DataBean.InformationBean informationBean = minformation.get(position);
                    ii.putExtra("content", informationBean);
                    startActivity(ii);
                }

            }
        });
        ll_empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page; the empty view is only shown after a failed
                // page-1 request.
                GetGoodsList(page);
            }
        });

    }

    @Override
    public void getBundleExtras(Bundle extras) {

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

    /**
     * 获取请求数据
     */
    private void GetGoodsList(int page) {
        // The page parameter hides the field, so the callback compares the page it asked for
        // against TouTiaoFragment.this.page, which may have moved on since.
        new ToutiaoMode(FragmentContext).getInformationList(page, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // Stops whichever spinner is running before the result is checked, so a failed
                // request also ends the refresh or load-more animation.
                finishSmart();
                if (obj != null && obj instanceof TaotiaoBean) {
                    try {
                        TaotiaoBean obj1 = (TaotiaoBean) obj;

                        if (obj1.getStatus() == 0) {
                            rlAll.setVisibility(View.VISIBLE);
                            ll_empty_view.setVisibility(View.GONE);
                            List<TaotiaoBean.DataBean.InformationBean> information = obj1.getData().getInformation();
                            // Page 1 clears and refills the list, while later pages append. For
                            // example, refresh then two load-mores give pages 1, 2, 3 in order.
                            if (page == 1) {

                                minformation.clear();
                                minformation.addAll(information);
                                newsAdapter.setmValues(minformation);
                                newsAdapter.notifyDataSetChanged();
                            } else {


                                minformation.addAll(information);
                                newsAdapter.setmValues(minformation);
                                newsAdapter.notifyDataSetChanged();
                            }
                        } else if (page > 1 && TouTiaoFragment.this.page == page) {
                            // The rollback happens only if no newer load-more has moved the
                            // counter. For example, page 2 fails while the field is still 2, so it
                            // becomes 1 and the next load-more asks for 2 again.
                            TouTiaoFragment.this.page = page - 1;
                        }

                    } catch (Exception e) {

                    }
                } else {
                    // With no usable response, page 1 swaps the list for the empty view; later
                    // pages keep the items already shown.
                    if (page == 1) {
                        rlAll.setVisibility(View.GONE);
                        ll_empty_view.setVisibility(View.VISIBLE);
                    } else if (TouTiaoFragment.this.page == page) {
                        TouTiaoFragment.this.page = page - 1;
                    }
                }
            }
        });
    }


    //结束刷新
    private void finishSmart() {
        //结束刷新
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


}
