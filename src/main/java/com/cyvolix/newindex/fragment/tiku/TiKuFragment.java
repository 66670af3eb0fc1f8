/*
 * Shows a screen with a collapsing app bar and six clickable tiles whose views ButterKnife binds.
 * When the app bar fully collapses, DoTopicRecordActivity opens with a custom transition. An
 * EventBus event with code tikufragmentfrash expands the bar again. Of the six tiles, only
 * rl_zhangjie opens an activity (XiTiActivity). onCreateView creates the view binding and
 * onDestroyView releases it.
 */
package com.cyvolix.newindex.fragment.tiku;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvolix.R;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.fragment.tiku.activity.DoTopicRecordActivity;
import com.cyvolix.newindex.fragment.tiku.activity.XiTiActivity;
import com.cyvolix.newindex.view.AppBarStateChangeListener;

public class TiKuFragment extends BaseFragment {
    @BindView(R.id.banner_imageview)
    ImageView bannerImageview;
    @BindView(R.id.tv_zhangjielianxi_ti)
    TextView tvZhangjielianxiTi;
    @BindView(R.id.tv_monishijuan_ti)
    TextView tvMonishijuanTi;
    @BindView(R.id.tv_linianzhenti_ti)
    TextView tvLinianzhentiTi;
    @BindView(R.id.tv_zujuan_ti)
    TextView tvZujuanTi;
    @BindView(R.id.tv_cuotiben_ti)
    TextView tvCuotibenTi;
    @BindView(R.id.tv_shoucang_ti)
    TextView tvShoucangTi;
    @BindView(R.id.rv_ExamRecomment)
    RecyclerView rvExamRecomment;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_shijuan_ti)
    TextView tvShijuanTi;
    @BindView(R.id.rl_zhangjie)
    RelativeLayout rlZhangjie;
    @BindView(R.id.rl_moni)
    RelativeLayout rlMoni;
    @BindView(R.id.rl_linian)
    RelativeLayout rlLinian;
    @BindView(R.id.rl_zujuan)
    RelativeLayout rlZujuan;
    @BindView(R.id.rl_cuotiben)
    RelativeLayout rlCuotiben;
    @BindView(R.id.rl_shoucang)
    RelativeLayout rlShoucang;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it; unbinding the
     * same binding twice throws.
     */
    Unbinder unbinder;

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.exam_system_fragment2, null);
        return contentView;
    }

    @Override
    public void initView(View view) {
        // The listener reports EXPANDED, COLLAPSED or an intermediate state, and only COLLAPSED
        // acts. overridePendingTransition is called right after startActivity so the danru_in and
        // danchu_out animations apply to that launch.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    Intent intent111 = new Intent(FragmentContext, DoTopicRecordActivity.class);
                    startActivity(intent111);
                    getActivity().overridePendingTransition(R.anim.danru_in, R.anim.danchu_out);
                } else {
                    //中间状态

                }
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

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEventComing(EventCenter center) {
        // Only events with code tikufragmentfrash expand the bar; null events and other codes are
        // ignored.
        if (center != null && center.getEventCode() == EventConstants.tikufragmentfrash) {
            appBar.setExpanded(true);
        }
    }

    @Override
    public boolean setStatusColor() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the root view, then ButterKnife binds this fragment's annotated
        // fields and the tile click handler against it.
        View rootview = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields and the tile click listeners. A second call
        // throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * All six tiles route here, but the switch handles only rl_zhangjie; clicks on the other five
     * tiles do nothing.
     */
    @OnClick({R.id.rl_zhangjie, R.id.rl_moni, R.id.rl_linian, R.id.rl_zujuan, R.id.rl_cuotiben, R.id.rl_shoucang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zhangjie:
                Intent mIntent = new Intent(getActivity(), XiTiActivity.class);
                startActivity(mIntent);
                break;
        }
    }
}
