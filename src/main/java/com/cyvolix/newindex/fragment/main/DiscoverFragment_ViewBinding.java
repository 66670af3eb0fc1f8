/*
 * Wires the seven views of DiscoverFragment's layout into its fields by id and clears them on
 * unbind. The constructor must run after the layout is inflated and before initView, which reads
 * zhuantailan. Every lookup is required, so a missing id or a mismatched class throws. unbind
 * nulls its own reference first, so a second call throws instead of clearing a fragment again.
 */
package com.cyvolix.newindex.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.leftListview = Utils.findRequiredViewAsType(source, R.id.left_listview, "field 'leftListview'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.expandablelistview, "field 'expandableList'", ExpandableListView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.ll_zhenlay = Utils.findRequiredViewAsType(source, R.id.ll_zhenlay, "field 'll_zhenlay'", LinearLayout.class);
    // This is the spacer that initView resizes to the status bar height.
    target.zhuantailan = Utils.findRequiredViewAsType(source, R.id.zhuantailan, "field 'zhuantailan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.leftListview = null;
    target.tvTitle = null;
    target.gv = null;
    target.expandableList = null;
    target.ll_empty_view = null;
    target.ll_zhenlay = null;
    target.zhuantailan = null;
  }
}
