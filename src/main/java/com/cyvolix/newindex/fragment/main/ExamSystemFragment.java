/*
 * Builds a tabbed pager of exam categories. getClassify fetches the list through IndexClassMode,
 * fills the tab titles and a matching list of TiKuFragment pages, then attaches the ViewPager to
 * the SlidingTabLayout. ContentPagerAdapter reads the shared tabIndicators and tabFragments lists,
 * so both are filled before the adapter is set. Every category after the first is also saved as an
 * Intention under the "recommend" key. The progress dialog appears only on the first load and is
 * dismissed when any result arrives.
 */
package com.cyvolix.newindex.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.Intention;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.IndexLandscapeBean;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.fragment.tiku.TiKuFragment;
import com.cyvolix.newindex.mode.IndexClassMode;
import com.cyvolix.newindex.until.StatusBarUtil;
import com.cyvolix.newindex.until.StatusLan;
import com.cyvolix.until.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamSystemFragment extends BaseFragment {
    private SlidingTabLayout mTabTl;
    private ViewPager mContentVp;
    private ContentPagerAdapter contentAdapter;
    /**
     * Parallel lists: page i shows fragment i under title i.
     */
    private ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    private ArrayList<String> tabIndicators = new ArrayList<>();
    /**
     * Collects every category except index 0 for saving.
     */
    private List<Intention> remmendIndicators = new ArrayList<>();

    /**
     * Set to false on the first getClassify so later loads skip the dialog.
     */
    private Boolean isFirstLoad = true;
    @BindView(R.id.zhuantailan)
    TextView zhuantailan;

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(getActivity(), false, R.color.black);//此页的状态栏是黑色
        View contentView = inflater.inflate(R.layout.exam_system_fragment1, null);

        return contentView;
    }

    @Override
    public void initView(View view) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) zhuantailan.getLayoutParams(); //取控件textView当前的布局参数
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;// 控件的宽强制设
        linearParams.height = StatusLan.getStatusBarHeight(getActivity());// 控件的高强制设
        zhuantailan.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        // The tab strip and pager are found here rather than bound, so they are null until
        // initView runs.
        mTabTl = (SlidingTabLayout) view.findViewById(R.id.tl_tab);
        mContentVp = (ViewPager) view.findViewById(R.id.vp_content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        getClassify();
    }

    @Override
    public void setListener() {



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

    private IndexClassMode indexClassMode;
    private void getClassify() {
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

                // Dismissed before the result checks so the dialog also closes on failure.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (null == obj || !(obj instanceof IndexLandscapeBean)) {
                    return;
                }


                IndexLandscapeBean mIndexLandscapeBean = (IndexLandscapeBean) obj;


                // A non-zero status leaves the existing tabs untouched.
                if (mIndexLandscapeBean.getStatus() != 0) {
                    return;

                }

                tabIndicators.clear();
                tabFragments.clear();
                remmendIndicators.clear();
                for (int i = 0; i < mIndexLandscapeBean.getData().getCategorys().size(); i++) {
                    // Index 0 is a tab but is not saved; e.g. categories A, B, C give tabs A, B, C
                    // and a saved list of B, C.
                    if (i != 0) {
                        Intention mServerToAppRecommend = new Intention();
                        mServerToAppRecommend.setIid(mIndexLandscapeBean.getData().getCategorys().get(i).getMyid());
                        mServerToAppRecommend.setName(mIndexLandscapeBean.getData().getCategorys().get(i).getName());
                        remmendIndicators.add(mServerToAppRecommend);
                    }
                    // Runs inside the loop, writing the list so far once per category; the last
                    // write holds the full list.
                    SpUtil.getInstance().saveRecommendList("recommend", remmendIndicators);
                    tabIndicators.add(mIndexLandscapeBean.getData().getCategorys().get(i).getName());
                }
                tabFragments.clear();
                for (int i = 0; i < tabIndicators.size(); i++) {
                    // One TiKuFragment per title, each created without arguments.
                    tabFragments.add(new TiKuFragment());
                }
                // The child fragment manager makes the pages belong to this fragment.
                contentAdapter = new ContentPagerAdapter(getChildFragmentManager());
                mContentVp.setAdapter(contentAdapter);
                // Keeps one page on each side of the current one alive.
                mContentVp.setOffscreenPageLimit(1);
                mTabTl.setViewPager(mContentVp);


            }
        });
    }

    /**
     * getCount comes from tabIndicators, so tabFragments must be at least as long. Its destroyItem
     * does not call super, so pages leaving the offscreen range are kept rather than removed.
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


        //页面移出时不销毁其fragment
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }


    }
}
