/*
 * Butter Knife view binding for NewIndexFragment. The constructors look up each required view by
 * id in a source view and store it in the matching field of the target, and unbind clears those
 * fields again. The fields are usable only between binding and unbind, and unbind may run once per
 * binding.
 */
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvolix.R;
import com.cyvolix.loongsbanner.LoongsCityBanner;

public class NewIndexFragment_ViewBinding implements Unbinder {
  private NewIndexFragment target;

  @UiThread
  public NewIndexFragment_ViewBinding(NewIndexFragment target) {
    // With no source given, the target's window decor view is searched, so its content has to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewIndexFragment_ViewBinding(NewIndexFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // absent or the view has another type, so a layout missing any of these ids fails here.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", LoongsCityBanner.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.btnKefu = Utils.findRequiredViewAsType(source, R.id.btn_kefu, "field 'btnKefu'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.mTabTl = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabTl'", SlidingTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mContentVp'", ViewPager.class);
    // These two are kept as plain View, with no type check.
    target.toolbarOpen = Utils.findRequiredView(source, R.id.include_toolbar_open, "field 'toolbarOpen'");
    target.toolbarClose = Utils.findRequiredView(source, R.id.include_toolbar_close, "field 'toolbarClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIndexFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, then clears each field on the local copy.
    this.target = null;

    target.homeBanner = null;
    target.edit = null;
    target.btnKefu = null;
    target.toolbarLayout = null;
    target.mTabTl = null;
    target.appBar = null;
    target.mContentVp = null;
    target.toolbarOpen = null;
    target.toolbarClose = null;
  }
}
