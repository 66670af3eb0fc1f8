/*
 * Builds a home screen with a banner carousel in a collapsing app bar, above a tab strip and a
 * view pager whose tabs come from a category request. initData starts two separate requests,
 * getBanner and getClassify. getClassify rebuilds tabIndicators and tabFragments in the same
 * order, and ContentPagerAdapter reads both lists by index, so their sizes and positions must stay
 * matched. Pull-to-refresh, the empty view and an interest-update event all run the requests
 * again; when tabs already exist, a refresh is posted over EventBus instead. Both network
 * callbacks check their bound views for null, because a response can arrive after the views have
 * been released.
 */
package com.cyvolix.newindex.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.activity.InterestActivity;
import com.cyvolix.loongsbanner.LoongsCityBanner;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.Intention;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.activity.HistorySearchActivity;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.BannerBean;
import com.cyvolix.newindex.bean.IndexLandscapeBean;
import com.cyvolix.newindex.bean.IndexListBean;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.fragment.index.TabInterestFragment;
import com.cyvolix.newindex.fragment.index.TabRecommendFragment;
import com.cyvolix.newindex.mode.BannerBeanMode;
import com.cyvolix.newindex.mode.IndexClassMode;
import com.cyvolix.newindex.until.StatusBarUtil;
import com.cyvolix.newindex.view.AppBarStateChangeListener;
import com.cyvolix.ui.CustomProgressDialog;
import com.cyvolix.until.SpUtil;
import com.cyvolix.until.glideuntil.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页tab界面
 */
public class NewIndexFragment extends BaseFragment {

    @BindView(R.id.home_banner)
    LoongsCityBanner homeBanner;
    @BindView(R.id.edit_black)
    EditText edit_black;
    @BindView(R.id.edit_white)
    EditText edit_white;
    @BindView(R.id.btn_kefu_white)
    ImageView btn_kefu_white;
    @BindView(R.id.btn_kefu_black)
    ImageView btn_kefu_black;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tl_tab)
    SlidingTabLayout mTabTl;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.vp_content)
    ViewPager mContentVp;

    @BindView(R.id.include_toolbar_open)
    View toolbarOpen;
    @BindView(R.id.include_toolbar_close)
    View toolbarClose;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner_imageview)
    ImageView bannerImageview;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rl_huakuai)
    RelativeLayout rl_huakuai;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    private CardView cardview;
    /**
     * Holds the same view id as the bound ivAdd; setListener attaches the click handler to this
     * field, so initView must have assigned it first.
     */
    private View iv_add;
    private ContentPagerAdapter contentAdapter;
    private ArrayList<String> tabIndicators = new ArrayList<>();
    /**
     * Filled in getClassify in step with tabIndicators: index 0 holds the recommend page and each
     * later index holds the page for the category at that index.
     */
    private ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    private IndexClassMode indexClassMode;    //栏目
    /**
     * Every category except the first, saved to SpUtil under "recommend" each time the categories
     * load.
     */
    private List<Intention> remmendIndicators = new ArrayList<>();    // 推荐栏目
    private IndexListBean myIndexListBean;
    private CustomProgressDialog mProgressDialog = null;

    /**
     * Index of the selected pager page, set in onPageSelected; a pull-down refresh reads it to
     * choose which event to post.
     */
    private int mposition = 0;    //viewpager  切换索引

    /**
     * Makes only the first getClassify call show the progress dialog; later reloads rely on the
     * refresh spinner or nothing.
     */
    private Boolean isFirstLoad = true;

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The status bar is set to translucent before the base class builds the view, matching the
        // expanded app bar the screen starts with.
        StatusBarUtil.setTranslucentStatus(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against a
        // container here.
        View contentView = inflater.inflate(R.layout.new_index, null);
        return contentView;
    }

    @Override
    public void initView(View view) {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no tabs built (for example, the first category request failed), a pull-down
                // fetches the banner and categories again. Otherwise the current tabs are left in
                // place and an event asks the pages to reload: the current index (0) when the
                // recommend page is showing, refreshXingQu for any other page.
                if (tabFragments != null && tabFragments.size() == 0) {
                    getBanner();
                    getClassify();
                } else {
                    if (mposition == 0) {
                        EventBus.getDefault().post(new EventCenter<>(mposition));
                    } else {
                        EventBus.getDefault().post(new EventCenter<>(EventConstants.refreshXingQu));
                    }
                }

                // Fallback so the spinner stops after 3000 ms even if no response or close event
                // arrives; finishSmart does nothing if the refresh already ended.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishSmart();
                    }
                }, 3000);
            }
        });
        mTabTl = view.findViewById(R.id.tl_tab);
        mContentVp = view.findViewById(R.id.vp_content);
        iv_add = view.findViewById(R.id.iv_add);
        edit_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(getActivity(), HistorySearchActivity.class);
                startActivity(ii);
            }
        });
        edit_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(getActivity(), HistorySearchActivity.class);
                startActivity(ii);
            }
        });
        btn_kefu_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both variants of this button open CommonWebActivity with type "1", so either one
                // leads to the same page.
                Intent intent5 = new Intent(FragmentContext, CommonWebActivity.class);
                intent5.putExtra("type", "1");
                startActivity(intent5);
            }
        });
        btn_kefu_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent5 = new Intent(FragmentContext, CommonWebActivity.class);
                intent5.putExtra("type", "1");
                startActivity(intent5);
            }
        });
        // Tapping the empty view retries both requests, as the first load does.
        ll_empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBanner();
                getClassify();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before getClassify runs, because the first getClassify call shows it without
        // a null check.
        mProgressDialog = new CustomProgressDialog(getActivity(), "正在请求数据");
        getBanner();
        getClassify();

    }

    @Override
    public void setListener() {
        // Expanded shows the open toolbar with a translucent status bar and allows pull-down
        // refresh; collapsed shows the closed toolbar on a white status bar and turns refresh off,
        // so a pull-down refreshes only when the header is fully open. IDLE changes nothing.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    StatusBarUtil.setTranslucentStatus(getActivity());
                    toolbarClose.setVisibility(View.GONE);
                    toolbarOpen.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableRefresh(true);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
                    toolbarClose.setVisibility(View.VISIBLE);
                    toolbarOpen.setVisibility(View.GONE);
                    refreshLayout.setEnableRefresh(false);
                }

            }
        });
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mposition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InterestActivity.class);
                // InterestActivity receives an empty "from" and type "1".
                intent.putExtra("from", "");
                intent.putExtra("type", "1");
                startActivity(intent);

            }
        });

    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public boolean useEventBus() {
        // Returns true so the base class delivers EventBus events to onEventComing.
        return true;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {
        // The tab list comes from getCategory, so it is rebuilt and the pager jumps back to
        // the first tab.
        if (eventCenter.getEventCode() == EventConstants.eventbus_updateInterest) {
            mTabTl.setCurrentTab(0);
            getBanner();
            getClassify();
        }
        // Lets another component stop this fragment's refresh spinner once its own reload has
        // finished.
        if (eventCenter.getEventCode() == EventConstants.coloserefresview) {
            finishSmart();
        }
    }

    @Override
    public boolean setStatusColor() {
        // Returns false; this fragment sets the status bar itself, through StatusBarUtil in
        // onCreateView and on each app bar state change.
        return false;
    }


    private void getBanner() {
        new BannerBeanMode(FragmentContext).getBanners(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // The callback may fire after the views were unbound, so it stops here rather than
                // touch released views.
                if (bannerImageview == null || homeBanner == null) {
                    return;
                }
                if (obj != null && obj instanceof BannerBean) {
                    final BannerBean mBannerBean = (BannerBean) obj;
                    // The carousel is filled only for status 0 with a non-empty banner list. A
                    // BannerBean with another status or no banners changes nothing, and only a
                    // null or differently typed result falls through to show the placeholder
                    // bannerImageview.
                    if (mBannerBean.getStatus() == 0 && mBannerBean.getData() != null&&mBannerBean.getData().getBanners()!=null&&mBannerBean.getData().getBanners().size()>0) {
                        bannerImageview.setVisibility(View.GONE);
                        final List<BannerBean.DataBean.BannersBean> banners = mBannerBean.getData().getBanners();
                        try {
                            // Any exception while setting data or the adapter is swallowed, so the
                            // carousel may stay empty while the placeholder remains hidden.
                            homeBanner.setData(R.layout.home_banner_view, banners, null);
                            homeBanner.setmAdapter(new LoongsCityBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(LoongsCityBanner banner, View view, int position) {
                                    // Each page inflates home_banner_view and loads the image of
                                    // the banner at the same position into iv_pager_adapter.
                                    ImageView iv = (ImageView) view.findViewById(R.id.iv_pager_adapter);
                                    if (banners!=null&&banners.size()>0){
                                        bannerImageview.setVisibility(View.GONE);
                                        GlideUtil.intoDabanner(getActivity(), banners.get(position).getImage(), iv);
                                    }else {
                                        bannerImageview.setVisibility(View.VISIBLE);
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }


                        homeBanner.setOnItemClickListener(new LoongsCityBanner.OnItemClickListener() {
                            @Override
                            public void onItemClick(LoongsCityBanner banner, int position) {
                                if (banners!=null&&banners.size()>0){
                                    //type  0  url  1 Id  2 LiveId
                                    if (banners.get(position).getType()==0){
                                        if (!TextUtils.isEmpty(banners.get(position).getUrl())) {
                                            Intent ii = new Intent(getActivity(), CommonWebActivity.class);
                                            ii.putExtra("ad", banners.get(position).getUrl());
                                            ii.putExtra("type", "3");
                                            startActivity(ii);
                                        }
                                    }else if (banners.get(position).getType()==1){
                                        Intent i = new Intent(FragmentContext, ClassDetailCommodityActivity.class);
                                        i.putExtra("goodid", banners.get(position).getUrl() + "");
                                        FragmentContext.startActivity(i);
                                    }else if (banners.get(position).getType()==2){
                                        try {
                                            ClassDetailActivity.showClassDetailActivityCouse(getActivity(), Integer.parseInt(banners.get(position).getUrl()), -1, 2, null, banners.get(position).getGoodsId());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }else {
                    bannerImageview.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void getClassify() {
        // The flag is cleared before the request goes out, so a second call, even one made before
        // the first response, does not show the dialog again.
        if (isFirstLoad) {
            isFirstLoad = false;
            mProgressDialog.show();
        }
        if (indexClassMode == null) {
            indexClassMode = new IndexClassMode(getActivity());
        }
        indexClassMode.getCategory(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // The dialog and the spinner are closed before the view check, so they still close
                // if the views are gone.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                finishSmart();
                if (rl_huakuai == null || ll_empty_view == null || mContentVp == null || mTabTl == null) {
                    return;
                }
                if (obj != null && obj instanceof IndexLandscapeBean) {
                    IndexLandscapeBean mIndexLandscapeBean = (IndexLandscapeBean) obj;
                    // A bean whose status is not 0 leaves the current tabs and visibility
                    // unchanged; only a null or differently typed result shows the empty view.
                    if (mIndexLandscapeBean.getStatus() == 0) {
                        rl_huakuai.setVisibility(View.VISIBLE);
                        ll_empty_view.setVisibility(View.GONE);

                        // All three lists are cleared so a reload replaces the previous tabs
                        // rather than adding to them.
                        tabIndicators.clear();
                        tabFragments.clear();
                        remmendIndicators.clear();

                        // Example: categories A (myid 5), B (7) and C (9) give tabs A, B and C,
                        // and the saved recommend list holds B and C. The first category's myid is
                        // never used.
                        for (int i = 0; i < mIndexLandscapeBean.getData().getCategorys().size(); i++) {
                            if (i != 0) {
                                Intention mServerToAppRecommend = new Intention();
                                mServerToAppRecommend.setIid(mIndexLandscapeBean.getData().getCategorys().get(i).getMyid());
                                mServerToAppRecommend.setName(mIndexLandscapeBean.getData().getCategorys().get(i).getName());
                                remmendIndicators.add(mServerToAppRecommend);
                            }
                            // Runs on every pass, so the stored list is rewritten each time; its
                            // final value holds all categories after the first.
                            SpUtil.getInstance().saveRecommendList("recommend", remmendIndicators);

                            tabIndicators.add(mIndexLandscapeBean.getData().getCategorys().get(i).getName());
                        }
                        tabFragments.clear();

                        // Index i in tabIndicators matches index i in the category list, so myid
                        // is read from the same category as the tab title.
                        for (int i = 0; i < tabIndicators.size(); i++) {
                            if (i == 0) {
                                tabFragments.add(new TabRecommendFragment(i));
                            } else {
                                int myid = mIndexLandscapeBean.getData().getCategorys().get(i).getMyid();
                                tabFragments.add(new TabInterestFragment(myid));
                            }
                        }
                        // A new adapter is set on every load because the fragment instances were
                        // replaced; getItem hands back those prebuilt instances and does not
                        // create new ones.
                        contentAdapter = new ContentPagerAdapter(getChildFragmentManager());
                        mContentVp.setAdapter(contentAdapter);
                        // Keeps up to eight pages on each side of the current one alive, so
                        // switching between nearby tabs does not rebuild them.
                        mContentVp.setOffscreenPageLimit(8);
                        // The tab strip takes its titles from getPageTitle, so it must be attached
                        // after the adapter is set.
                        mTabTl.setViewPager(mContentVp);
                    }
                } else {
                    rl_huakuai.setVisibility(View.GONE);
                    ll_empty_view.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Closes the progress dialog when the fragment stops being visible to the user, so it does
        // not stay on screen over another page.
        if (getUserVisibleHint() == false) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

    }

    /**
     * Ends only the operation the layout is currently running; when it is idle, the call does
     * nothing, so the timer, the callback and the event can all call it.
     */
    private void finishSmart() {
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Serves pages from the two lists filled in getClassify; getCount uses tabIndicators, so
     * tabFragments must be at least as long.
     */
    class ContentPagerAdapter extends FragmentStatePagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }

        /**
         * The empty override stops FragmentStatePagerAdapter from removing and saving a page that
         * leaves the offscreen range, so page fragments stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
