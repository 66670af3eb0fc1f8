/*
 * Fills the fragment's four annotated view fields from the inflated layout by id, and clears them
 * again in unbind. Each lookup goes through a required lookup that is given the field name and
 * expected class, so a missing or wrongly typed view is reported while binding instead of later as
 * a null field.
 */
package com.cyvolix.newindex.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TouTiaoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, and its null value marks the bindings as already
   * cleared.
   */
  private TouTiaoFragment target;

  @UiThread
  public TouTiaoFragment_ViewBinding(TouTiaoFragment target, View source) {
    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zhuantailan = Utils.findRequiredViewAsType(source, R.id.zhuantailan, "field 'zhuantailan'", TextView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouTiaoFragment target = this.target;
    // A second unbind call throws here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the fragment is no longer referenced from this
    // binding.
    this.target = null;

    target.rlAll = null;
    target.refreshLayout = null;
    target.zhuantailan = null;
    target.ll_empty_view = null;
  }
}
