/*
 * Connects TiKuFragment's annotated fields to views found under the given root and routes clicks
 * on six tiles to target.onViewClicked. The constructor looks up each view by id and fails if one
 * is missing or has the wrong type. It keeps the six tile views so that unbind can later detach
 * their listeners. unbind nulls the fragment's view fields and the stored views, and succeeds only
 * once per binding.
 */
package com.cyvolix.newindex.fragment.tiku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class TiKuFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null and uses that to reject a second
   * call.
   */
  private TiKuFragment target;

  /**
   * Each of these six tile views is kept only so unbind can clear its click listener.
   */
  private View view2131297025;
  private View view2131297007;
  private View view2131297000;
  private View view2131297026;
  private View view2131296989;
  private View view2131297017;

  @UiThread
  public TiKuFragment_ViewBinding(final TiKuFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.bannerImageview = Utils.findRequiredViewAsType(source, R.id.banner_imageview, "field 'bannerImageview'", ImageView.class);
    target.tvZhangjielianxiTi = Utils.findRequiredViewAsType(source, R.id.tv_zhangjielianxi_ti, "field 'tvZhangjielianxiTi'", TextView.class);
    target.tvMonishijuanTi = Utils.findRequiredViewAsType(source, R.id.tv_monishijuan_ti, "field 'tvMonishijuanTi'", TextView.class);
    target.tvLinianzhentiTi = Utils.findRequiredViewAsType(source, R.id.tv_linianzhenti_ti, "field 'tvLinianzhentiTi'", TextView.class);
    target.tvZujuanTi = Utils.findRequiredViewAsType(source, R.id.tv_zujuan_ti, "field 'tvZujuanTi'", TextView.class);
    target.tvCuotibenTi = Utils.findRequiredViewAsType(source, R.id.tv_cuotiben_ti, "field 'tvCuotibenTi'", TextView.class);
    target.tvShoucangTi = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_ti, "field 'tvShoucangTi'", TextView.class);
    target.rvExamRecomment = Utils.findRequiredViewAsType(source, R.id.rv_ExamRecomment, "field 'rvExamRecomment'", RecyclerView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvShijuanTi = Utils.findRequiredViewAsType(source, R.id.tv_shijuan_ti, "field 'tvShijuanTi'", TextView.class);
    // Clickable tiles take two steps: findRequiredView finds the view and castView checks its
    // type, so a single lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_zhangjie, "field 'rlZhangjie' and method 'onViewClicked'");
    target.rlZhangjie = Utils.castView(view, R.id.rl_zhangjie, "field 'rlZhangjie'", RelativeLayout.class);
    view2131297025 = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so a rapid double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_moni, "field 'rlMoni' and method 'onViewClicked'");
    target.rlMoni = Utils.castView(view, R.id.rl_moni, "field 'rlMoni'", RelativeLayout.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_linian, "field 'rlLinian' and method 'onViewClicked'");
    target.rlLinian = Utils.castView(view, R.id.rl_linian, "field 'rlLinian'", RelativeLayout.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zujuan, "field 'rlZujuan' and method 'onViewClicked'");
    target.rlZujuan = Utils.castView(view, R.id.rl_zujuan, "field 'rlZujuan'", RelativeLayout.class);
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cuotiben, "field 'rlCuotiben' and method 'onViewClicked'");
    target.rlCuotiben = Utils.castView(view, R.id.rl_cuotiben, "field 'rlCuotiben'", RelativeLayout.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shoucang, "field 'rlShoucang' and method 'onViewClicked'");
    target.rlShoucang = Utils.castView(view, R.id.rl_shoucang, "field 'rlShoucang'", RelativeLayout.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TiKuFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view hierarchy.
    target.bannerImageview = null;
    target.tvZhangjielianxiTi = null;
    target.tvMonishijuanTi = null;
    target.tvLinianzhentiTi = null;
    target.tvZujuanTi = null;
    target.tvCuotibenTi = null;
    target.tvShoucangTi = null;
    target.rvExamRecomment = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.tvShijuanTi = null;
    target.rlZhangjie = null;
    target.rlMoni = null;
    target.rlLinian = null;
    target.rlZujuan = null;
    target.rlCuotiben = null;
    target.rlShoucang = null;

    // Each listener captures target, so it is removed from its view before the stored reference is
    // dropped.
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
  }
}
