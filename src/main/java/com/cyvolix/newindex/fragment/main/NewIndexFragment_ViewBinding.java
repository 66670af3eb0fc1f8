/*
 * Connects the NewIndexFragment fields marked with BindView to views in an inflated layout, and
 * releases them again. The constructor looks up each id in the source view and assigns the result
 * to the matching field. unbind nulls those fields and the stored target.
 */
package com.cyvolix.newindex.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvolix.R;
import com.cyvolix.loongsbanner.LoongsCityBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewIndexFragment_ViewBinding implements Unbinder {
  private NewIndexFragment target;

  /**
   * Each lookup throws if the id is missing from the source view or the view has a different type,
   * so the layout must contain every bound id.
   */
  @UiThread
  public NewIndexFragment_ViewBinding(NewIndexFragment target, View source) {
    this.target = target;

    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", LoongsCityBanner.class);
    target.edit_black = Utils.findRequiredViewAsType(source, R.id.edit_black, "field 'edit_black'", EditText.class);
    target.edit_white = Utils.findRequiredViewAsType(source, R.id.edit_white, "field 'edit_white'", EditText.class);
    target.btn_kefu_white = Utils.findRequiredViewAsType(source, R.id.btn_kefu_white, "field 'btn_kefu_white'", ImageView.class);
    target.btn_kefu_black = Utils.findRequiredViewAsType(source, R.id.btn_kefu_black, "field 'btn_kefu_black'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.mTabTl = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabTl'", SlidingTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mContentVp'", ViewPager.class);
    // These two fields are declared as plain View, so no type check or cast is applied.
    target.toolbarOpen = Utils.findRequiredView(source, R.id.include_toolbar_open, "field 'toolbarOpen'");
    target.toolbarClose = Utils.findRequiredView(source, R.id.include_toolbar_close, "field 'toolbarClose'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bannerImageview = Utils.findRequiredViewAsType(source, R.id.banner_imageview, "field 'bannerImageview'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.rl_huakuai = Utils.findRequiredViewAsType(source, R.id.rl_huakuai, "field 'rl_huakuai'", RelativeLayout.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
  }

  /**
   * Clearing target before the fields are nulled makes a second call fail with
   * IllegalStateException. After this call the fragment's bound fields are null, which is why its
   * network callbacks check them before use.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBanner = null;
    target.edit_black = null;
    target.edit_white = null;
    target.btn_kefu_white = null;
    target.btn_kefu_black = null;
    target.toolbarLayout = null;
    target.mTabTl = null;
    target.appBar = null;
    target.mContentVp = null;
    target.toolbarOpen = null;
    target.toolbarClose = null;
    target.refreshLayout = null;
    target.bannerImageview = null;
    target.ivAdd = null;
    target.rl_huakuai = null;
    target.ll_empty_view = null;
  }
}
