/*
 * Shows one course product by the id passed in the extras. It loads the product detail into a
 * banner and a buy bar, and hosts two tab fragments built from that same id. It keeps a collect
 * toggle in two toolbars in sync: one is shown when the app bar is expanded, the other when it is
 * collapsed. It starts checkout, the support page or the dialer, and shares a product link through
 * a bottom popup. It talks to the purchase flow through the static AppConstants.buy_suecced flag:
 * the flag is reset when the screen is built and when it is destroyed, and checked on every
 * resume.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyvolix.R;
import com.cyvolix.activity.LoginAsDialogActivity;
import com.cyvolix.define.Defaultcontent;
import com.cyvolix.huantuolive.entity.TabEntity;
import com.cyvolix.loongsbanner.LoongsCityBanner;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.ModeBean.CheckGoodIsCollageBean;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.bean.GoodDetailB;
import com.cyvolix.newindex.bean.GoodsDetailCommonBean;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.newindex.constant.AppConstants;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.dialog.PaySucceedFragment;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.fragment.classdetail.ClassDetailIntroduceFragment;
import com.cyvolix.newindex.fragment.classdetail.ClassDetailStructureFragment;
import com.cyvolix.newindex.mode.CheckGoodCollageMode;
import com.cyvolix.newindex.mode.GetGoodDetailModel;
import com.cyvolix.newindex.mode.NewCollageMode;
import com.cyvolix.newindex.until.StatusBarUtil;
import com.cyvolix.newindex.view.AppBarStateChangeListener;
import com.cyvolix.until.ToastUtil;
import com.cyvolix.until.glideuntil.GlideUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailCommodityActivity extends BaseActivity {
    @BindView(R.id.banner_imageview)
    ImageView bannerImageview;
    @BindView(R.id.home_banner)
    LoongsCityBanner homeBanner;
    @BindView(R.id.tl_tab)
    CommonTabLayout mTabTl;
    ViewPager mContentVp;
    /**
     * Tab titles by index. Index 0 pairs with ClassDetailIntroduceFragment and index 1 with
     * ClassDetailStructureFragment in initContent, so the order here must match the order of the
     * fragments.
     */
    private String[] mTitles = {"班课介绍", "课程结构"};
    /**
     * Tab entries for CommonTabLayout. The pager adapter takes its page count from this list, so
     * it must stay the same length as tabFragments.
     */
    private ArrayList<CustomTabEntity> tabIndicators;
    private ArrayList<BaseFragment> tabFragments;
    private ContentPagerAdapter contentAdapter;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * The _xian views belong to the toolbar shown when the app bar is expanded (toolbarOpen). The
     * _shou views belong to the one shown when it is collapsed (toolbarClose).
     */
    ImageView btn_back_xian;
    ImageView btn_collecage_xian;
    ImageView btn_share_xian;
    ImageView btn_back_shou;
    ImageView btn_collecage_shou;
    ImageView btn_share_shou;
    /**
     * Product id as a string, set only in getBundleExtras. It is parsed to int for the collect
     * calls and appended raw to the share URL. A null or non-numeric value makes Integer.parseInt
     * throw NumberFormatException, which each caller catches.
     */
    private String goodid;

    /**
     * Any non-empty value makes the screen finish after it opens the order page.
     */
    private String fromLive;
    /**
     * Latest product detail from GetGoodsDetail. It stays null until the first successful load,
     * and every reader checks it for null before use.
     */
    private GoodDetailB mGoodDetailBean;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_callphone)
    TextView tvCallphone;
    @BindView(R.id.tv_nowbuy)
    TextView tvNowbuy;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_rootview)
    RelativeLayout rlRootview;

    @BindView(R.id.include_toolbar_close)
    View toolbarClose;
    @BindView(R.id.include_toolbar_open)
    View toolbarOpen;
    /**
     * Collect state shared by both toolbars: "1" means collected, anything else means not
     * collected. It is compared with equalsIgnoreCase("1") everywhere.
     */
    private String isCollagetype = "0";
    private View tv_verification_code;

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindLayout() {
        // 默认购买成功为-1
        AppConstants.buy_suecced = -1;
        // 默认购买失败为-1
        AppConstants.buy_fail = -1;
        setContentView(R.layout.classdetailcommodity_activity);
    }

    @Override
    public void initView() {
        mContentVp = (ViewPager) findViewById(R.id.vp_content);

        btn_back_xian = (ImageView) findViewById(R.id.btn_back_xian);
        btn_back_shou = (ImageView) findViewById(R.id.btn_back_shou);

        btn_collecage_xian = (ImageView) findViewById(R.id.btn_collecage_xian);
        btn_share_xian = (ImageView) findViewById(R.id.btn_share_xian);

        btn_collecage_shou = (ImageView) findViewById(R.id.btn_collecage_shou);
        btn_share_shou = (ImageView) findViewById(R.id.btn_share_shou);
        // The share board has to exist before the share buttons below can open it, because their
        // listeners pass llShareBoard to createPopupWindow1.
        initShareBoard();
        btn_back_xian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_back_shou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_collecage_xian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login screen opens only when a login object exists and reports not logged
                // in. If mUserLogin is null, the toggle goes ahead as if the user were logged in.
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(activityContext, LoginAsDialogActivity.class);
                    startActivity(intent);
                } else {
                    // The icon and the flag flip at once, before the server answers. Only this
                    // toolbar's icon is changed here; the other toolbar's icon is refreshed by the
                    // app bar listener in setListener when that toolbar becomes visible.
                    if (isCollagetype.equalsIgnoreCase("1")) {
                        isCollagetype = "0";
                        btn_collecage_xian.setImageResource(R.drawable.classdetail_collecage);
                    } else {
                        btn_collecage_xian.setImageResource(R.drawable.colleager_selected);
                        isCollagetype = "1";
                    }
                    try {
                        // Integer.parseInt(null) also throws NumberFormatException, so a missing
                        // id skips the request but keeps the flipped icon.
                        int goodsid = Integer.parseInt(goodid);
                        getCollage(isCollagetype, goodsid);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Same toggle as the expanded toolbar, but it updates the collapsed toolbar's icon.
        btn_collecage_shou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(activityContext, LoginAsDialogActivity.class);
                    startActivity(intent);
                } else {
                    if (isCollagetype.equalsIgnoreCase("1")) {
                        isCollagetype = "0";
                        btn_collecage_shou.setImageResource(R.drawable.classdetail_collecage);
                    } else {
                        isCollagetype = "1";
                        btn_collecage_shou.setImageResource(R.drawable.colleager_selected);
                    }
                    try {
                        int goodsid = Integer.parseInt(goodid);
                        getCollage(isCollagetype, goodsid);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        btn_share_xian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(ClassDetailCommodityActivity.this, "share");
                // A new PopupWindow is built on every tap around the same llShareBoard, and the
                // field keeps the latest one so the share-board buttons can dismiss it.
                popupWindow = createPopupWindow1(llShareBoard);
                popupWindow.showAtLocation((View) findViewById(R.id.home_banner), Gravity.BOTTOM, 0, 0);
            }
        });
        btn_share_shou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(ClassDetailCommodityActivity.this, "share");
                popupWindow = createPopupWindow1(llShareBoard);
                popupWindow.showAtLocation((View) findViewById(R.id.home_banner), Gravity.BOTTOM, 0, 0);
            }
        });
        try {
            // Loads the server's collect state, which sets isCollagetype and both icons once it
            // answers.
            getIsNoCollage(Integer.parseInt(goodid));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // 支付成功弹窗
    PaySucceedFragment mPaySucceedFragment;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set back to -1 before the dialog is shown, so a later resume does not show
        // the dialog again. Pressing the dialog's button hides the bottom buy bar and dismisses
        // the dialog.
        if (AppConstants.buy_suecced == 1) {
            AppConstants.buy_suecced = -1;
            mPaySucceedFragment = new PaySucceedFragment();
            mPaySucceedFragment.show(getSupportFragmentManager(), "PaySucceedFragment");
            mPaySucceedFragment.setOnDialogListener(new PaySucceedFragment.OnDialogListener() {
                @Override
                public void onDialogClick(String person) {
                    rlBottom.setVisibility(View.GONE);
                    mPaySucceedFragment.dismiss();
                }
            });

        } else if (AppConstants.buy_fail == 0) {

        }
    }

    @Override
    public void setListener() {
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                Log.d("STATE", state.name());
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    StatusBarUtil.setStatusBarMode(ClassDetailCommodityActivity.this, true, R.color.white);
                    toolbarClose.setVisibility(View.GONE);
                    toolbarOpen.setVisibility(View.VISIBLE);
                    if (isCollagetype.equalsIgnoreCase("1")) {
                        btn_collecage_xian.setImageResource(R.drawable.colleager_selected);
                    } else {
                        btn_collecage_xian.setImageResource(R.drawable.classdetail_collecage);
                    }
                    //展开状态
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    //折叠状态
                    StatusBarUtil.setStatusBarMode(ClassDetailCommodityActivity.this, true, R.color.white);
                    toolbarClose.setVisibility(View.VISIBLE);
                    toolbarOpen.setVisibility(View.GONE);
                    if (isCollagetype.equalsIgnoreCase("1")) {
                        btn_collecage_shou.setImageResource(R.drawable.colleager_selected);
                    } else {
                        btn_collecage_shou.setImageResource(R.drawable.classdetail_collecage);
                    }
                }
                //中间状态
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // initContent must run before the detail request, because the fragments are created with
        // goodid and attached to the pager there.
        initContent();
        GetGoodsDetail();
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // goodid and fromLive come only from here. The code that parses goodid assumes this has
        // already run.
        goodid = extras.getString("goodid");
        fromLive = extras.getString("fromLive");
    }


    @Override
    public boolean useEventBus() {
        // Turns on event delivery so that onEventComing receives the refresh event.
        return true;
    }

    @Override
    public void onEventComing(EventCenter center) {
        if (center == null)
            return;
        // A refreshClassDetailData event reloads the detail, which reruns getBanner and updates
        // the buy bar and banner from the new data.
        if (center.getEventCode() == EventConstants.refreshClassDetailData) {
            GetGoodsDetail();
        }
    }

    @Override
    public boolean setStatusColor() {
        return false;
    }


    private void initContent() {
        tabIndicators = new ArrayList<CustomTabEntity>();
        tabIndicators.clear();
        // The bound 2 matches mTitles and the two fragments added below. Adding a tab means
        // changing all three.
        for (int i = 0; i < 2; i++) {
            tabIndicators.add(new TabEntity(mTitles[i], 0,
                    0));
        }
        tabFragments = new ArrayList<BaseFragment>();
        tabFragments.clear();
        // 班课介绍
        tabFragments.add(ClassDetailIntroduceFragment.newInstance(goodid));
        // 课程结构
        tabFragments.add(ClassDetailStructureFragment.newInstance(goodid));
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mContentVp.setAdapter(contentAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive while the user switches
        // between them.
        mContentVp.setOffscreenPageLimit(1);
        mTabTl.setTabData(tabIndicators);
        // Tabs and pager stay in step both ways: a tab selection moves the pager, and a page swipe
        // selects the matching tab.
        mTabTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mContentVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabTl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void GetGoodsDetail() {
        // The progress dialog is dismissed on every callback, even when the result is null or of
        // another type. In those cases mGoodDetailBean keeps its previous value and the views are
        // not updated.
        mProgressDialog.show();
        new GetGoodDetailModel(this).getGoodsDetail(goodid, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                mProgressDialog.dismiss();
                if (obj == null)
                    return;
                if (obj instanceof GoodDetailB) {
                    mGoodDetailBean = (GoodDetailB) obj;
                    getBanner();
                }
            }
        });
    }

    private void getBanner() {
        // Returns without changing any view when the response lacks data or goods detail.
        if (mGoodDetailBean == null || mGoodDetailBean.getData() == null || mGoodDetailBean.getData().getGoodsDetail() == null || mGoodDetailBean.getData().getGoodsDetail() == null) {
            return;
        }
        // Products already paid for hide both the buy button and the whole bottom bar; unpaid ones
        // show both.
        if (mGoodDetailBean.getData().getGoodsDetail().isHasPaid()) {
            tvNowbuy.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
            tvNowbuy.setVisibility(View.VISIBLE);
        }
        final List<GoodDetailB.DataBean.GoodsDetailBean.BannerListBean> bannerList = mGoodDetailBean.getData().getGoodsDetail().getBannerList();
        homeBanner.setData(R.layout.home_banner_view, bannerList, null);
        homeBanner.setmAdapter(new LoongsCityBanner.XBannerAdapter() {
            @Override
            public void loadBanner(LoongsCityBanner banner, View view, int position) {
                ImageView iv = (ImageView) view.findViewById(R.id.iv_pager_adapter);
                if (bannerList != null && bannerList.size() > 0) {
                    bannerImageview.setVisibility(View.GONE);
                    GlideUtil.intobanner(activityContext, bannerList.get(position).getIcon(), iv);
                } else {
                    bannerImageview.setVisibility(View.VISIBLE);
                }
            }
        });

        homeBanner.setOnItemClickListener(new LoongsCityBanner.OnItemClickListener() {
            @Override
            public void onItemClick(LoongsCityBanner banner, int position) {
                // Only entries with a non-empty url open a page. The url goes to CommonWebActivity
                // under "ad", with type "3".
                if (bannerList != null && bannerList.size() > 0) {
                    if (!TextUtils.isEmpty(bannerList.get(position).getUrl())) {
                        Intent ii = new Intent(activityContext, CommonWebActivity.class);
                        ii.putExtra("ad", bannerList.get(position).getUrl());
                        ii.putExtra("type", "3");
                        startActivity(ii);
                    }
                }
            }
        });
    }

    /**
     * Serves fragments from tabFragments by position, and titles and count from tabIndicators.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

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
            return tabIndicators.get(position).getTabTitle();
        }

    }

    /**
     * Sends the new collect state ("1" or "0") for the numeric id. The server's message is shown
     * as a toast only when status is 0. Other statuses and null results are ignored and leave the
     * icon as toggled.
     */
    private void getCollage(String goodcollage, int goodid) {
        new NewCollageMode(activityContext).collectGoods(goodcollage, goodid, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (obj == null)
                    return;
                if (obj instanceof DefaultResponseBean) {
                    DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
                    if (mDefaultResponseBean.getStatus() == 0) {
                        ToastUtil.show(mDefaultResponseBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * A status of 0 with data 1 marks the product as collected; any other data value marks it as
     * not collected. Both toolbars' icons are set so that either one is correct when it becomes
     * visible. Other statuses change nothing.
     */
    private void getIsNoCollage(int goodid) {
        new CheckGoodCollageMode(activityContext).checkGoodsCollection(goodid, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (obj == null) return;
                if (obj instanceof CheckGoodIsCollageBean) {
                    CheckGoodIsCollageBean mDefaultResponseBean = (CheckGoodIsCollageBean) obj;
                    if (mDefaultResponseBean.getStatus() == 0) {
                        if (mDefaultResponseBean.getData() == 1) {
                            isCollagetype = "1";
                            btn_collecage_shou.setImageResource(R.drawable.colleager_selected);
                            btn_collecage_xian.setImageResource(R.drawable.colleager_selected);
                        } else {
                            isCollagetype = "0";
                            btn_collecage_shou.setImageResource(R.drawable.classdetail_collecage);
                            btn_collecage_xian.setImageResource(R.drawable.classdetail_collecage);
                        }
                    }
                }
            }
        });
    }


    @OnClick({R.id.tv_kefu, R.id.tv_callphone, R.id.tv_nowbuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kefu:
                // Opens the support page in CommonWebActivity with type "1".
                Intent intent5 = new Intent(activityContext, CommonWebActivity.class);
                intent5.putExtra("type", "1");
                startActivity(intent5);
                break;
            case R.id.tv_callphone:
                try {
                    //用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4005550100"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_nowbuy:
                // Uses the same login rule as the collect buttons, and returns after opening the
                // login screen so no order is started.
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent1 = new Intent(activityContext, LoginAsDialogActivity.class);
                    startActivity(intent1);
                    return;
                }
                // The detail has not loaded yet (or failed), so there is nothing to copy into an
                // order and the user is asked to retry.
                if (mGoodDetailBean == null || mGoodDetailBean.getData() == null || mGoodDetailBean.getData().getGoodsDetail() == null) {
                    ToastUtil.show("网络连接失败,请重试");
                    return;
                }
                // A paid product shows a centered confirm dialog, and only "continue buy" goes on
                // to the order page. An unpaid product goes straight to the order page.
                if (mGoodDetailBean.getData().getGoodsDetail().isHasPaid()) {
                    // 已购买时弹出继续购买提示
                    View rootView = View.inflate(this, R.layout.continue_buy_pop, null);
                    DialogUIUtils.showCustomAlert(this, rootView, Gravity.CENTER, true, false).show();
                    View tv_watch_order = rootView.findViewById(R.id.tv_watch_order);
                    View tv_continue_buy = rootView.findViewById(R.id.tv_continue_buy);
                    tv_watch_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    tv_continue_buy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The detail is read when the button is tapped, so a refresh between
                            // opening the dialog and tapping uses the newer data. setPay(false)
                            // marks the order bean as unpaid either way.
                            GoodsDetailCommonBean mGoodsDetailBean = new GoodsDetailCommonBean();
                            GoodDetailB.DataBean.GoodsDetailBean goodsDetail = mGoodDetailBean.getData().getGoodsDetail();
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
                            Intent intent = new Intent(ClassDetailCommodityActivity.this, ConfirOrderActivity.class);
                            intent.putExtra("goodbean", mGoodsDetailBean);
                            startActivity(intent);
                            // When the screen was opened with fromLive, it closes after handing
                            // off to checkout, so going back from the order page skips this
                            // screen.
                            if (!TextUtils.isEmpty(fromLive)) {
                                finish();
                            }
                        }
                    });
                } else {
                    // 跳转提交购买页面
                    GoodsDetailCommonBean mGoodsDetailBean = new GoodsDetailCommonBean();
                    GoodDetailB.DataBean.GoodsDetailBean goodsDetail = mGoodDetailBean.getData().getGoodsDetail();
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
                    Intent intent = new Intent(this, ConfirOrderActivity.class);
                    intent.putExtra("goodbean", mGoodsDetailBean);
                    startActivity(intent);
                    if (!TextUtils.isEmpty(fromLive)) {
                        finish();
                    }
                }
                break;
        }
    }

    LinearLayout llShareBoard;

    /**
     * Builds the share board once. Each platform cell shares, then dismisses the current
     * popupWindow. The popup's dismiss listener then restores the window alpha to 1.0, so the 0.5
     * set just before has no lasting effect.
     */
    private void initShareBoard() {
        View contentView = View.inflate(this, R.layout.layout_share_board, null);
        llShareBoard = (LinearLayout) contentView.findViewById(R.id.ll_cyvolix_share_board);
        contentView.findViewById(R.id.btn_cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(0.5f);
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_wechat_cell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.WEIXIN);
                backgroundAlpha(0.5f);
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_wechat_circle_cell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                backgroundAlpha(0.5f);
                popupWindow.dismiss();

            }
        });
        contentView.findViewById(R.id.ll_qq_cell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.QQ);
                backgroundAlpha(0.5f);
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_qq_zone_cell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.QZONE);
                backgroundAlpha(0.5f);
                popupWindow.dismiss();

            }
        });
        contentView.findViewById(R.id.ll_sina_blog_cell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.SINA);
                backgroundAlpha(0.5f);
                popupWindow.dismiss();

            }
        });
    }

    private void share(SHARE_MEDIA share_media) {
        // The link is Defaultcontent.goodsshareUrl followed by the raw goodid. Before the detail
        // loads, the title falls back to a fixed app name; after that it uses the product name.
        UMWeb web = new UMWeb(Defaultcontent.goodsshareUrl + goodid);
        if (mGoodDetailBean == null || mGoodDetailBean.getData() == null || mGoodDetailBean.getData().getGoodsDetail() == null) {
            web.setTitle("示例学苑");//标题
        } else {
            web.setTitle(mGoodDetailBean.getData().getGoodsDetail().getName());//标题
        }
        web.setDescription(Defaultcontent.shareContent);//描述
        new ShareAction(this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(mShareListener)
                .share();
    }

    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of this activity's whole window, which dims the page behind the share
        // popup. It is set to 0.5 when the popup opens and back to 1.0 when it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private PopupWindow createPopupWindow1(View contentView) {
        // measure(0, 0) passes UNSPECIFIED for both sides, so the board is measured at its natural
        // size before the popup is created.
        contentView.measure(0, 0);
        // Full width and content height, with focusable true, so the popup takes input and the
        // back key.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A non-null background lets touches outside the popup dismiss it. On older Android
        // versions a focusable popup does not close on outside touch without one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.share_animation);
        popupWindow.setClippingEnabled(true);
        backgroundAlpha(0.5f);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        return popupWindow;
    }


    /**
     * Passed to every ShareAction. Each callback is empty, so share results give the user no
     * feedback.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onDestroy() {
        // Clears both purchase flags before teardown, so the next instance of this screen does not
        // see a leftover success value.
        AppConstants.buy_suecced = -1;
        AppConstants.buy_fail = -1;
        super.onDestroy();
    }
}
