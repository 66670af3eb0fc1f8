/*
 * Connects ClassDetailCommodityActivity's fields to the views in its layout using ButterKnife, and
 * later releases them. The constructor looks up each view by id, casts it to the field's type and
 * assigns it on the target. It also attaches one click listener to each of three buttons. unbind
 * then clears those fields and listeners, so it must run after construction and only once.
 */
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.cyvolix.R;
import com.cyvolix.loongsbanner.LoongsCityBanner;

public class ClassDetailCommodityActivity_ViewBinding implements Unbinder {
  private ClassDetailCommodityActivity target;

  /**
   * Kept so unbind can detach the click listeners; the target's fields alone are nulled and not
   * used for that.
   */
  private View tvCallphoneView;
  private View tvKefuView;
  private View tvNowbuyView;

  @UiThread
  public ClassDetailCommodityActivity_ViewBinding(ClassDetailCommodityActivity target) {
    // Uses the window's decor view as the root, so every id must be present somewhere in the
    // activity's inflated content before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailCommodityActivity_ViewBinding(final ClassDetailCommodityActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is missing or the view
    // has the wrong type, so a layout change shows up at bind time rather than as a later null.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", LoongsCityBanner.class);
    target.mTabTl = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabTl'", CommonTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbarOpen = Utils.findRequiredView(source, R.id.include_toolbar_open, "field 'toolbarOpen'");
    target.toolbarClose = Utils.findRequiredView(source, R.id.include_toolbar_close, "field 'toolbarClose'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_callphone, "field 'tvCallphone' and method 'onViewClicked'");
    target.tvCallphone = Utils.castView(view, R.id.tv_callphone, "field 'tvCallphone'", TextView.class);
    tvCallphoneView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // runs onViewClicked once. All three buttons call the same method, which must tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nowbuy, "field 'tvNowbuy' and method 'onViewClicked'");
    target.tvNowbuy = Utils.castView(view, R.id.tv_nowbuy, "field 'tvNowbuy'", TextView.class);
    tvNowbuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootview'", RelativeLayout.class);
    target.bannerImageview = Utils.findRequiredViewAsType(source, R.id.banner_imageview, "field 'bannerImageview'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException, which makes a double
   * unbind show up instead of passing unnoticed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassDetailCommodityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the activity is no longer referenced even if a later line fails.
    this.target = null;

    target.homeBanner = null;
    target.mTabTl = null;
    target.appBar = null;
    target.toolbarOpen = null;
    target.toolbarClose = null;
    target.tvCallphone = null;
    target.tvKefu = null;
    target.tvNowbuy = null;
    target.rlRootview = null;
    target.bannerImageview = null;
    target.rlBottom = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    tvCallphoneView.setOnClickListener(null);
    tvCallphoneView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvNowbuyView.setOnClickListener(null);
    tvNowbuyView = null;
  }
}
