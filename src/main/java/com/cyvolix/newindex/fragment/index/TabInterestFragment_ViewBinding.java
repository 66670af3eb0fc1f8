/*
 * Binds the list, the empty view and tv_dixian of TabInterestFragment by id from its layout;
 * unbind sets those fields back to null and drops the fragment reference.
 */
package com.cyvolix.newindex.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;
import com.cyvolix.newindex.view.MaxRecyclerView;

public class TabInterestFragment_ViewBinding implements Unbinder {
  private TabInterestFragment target;

  @UiThread
  public TabInterestFragment_ViewBinding(TabInterestFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a MaxRecyclerView; the quoted field
    // name appears in that error.
    target.itemRv = Utils.findRequiredViewAsType(source, R.id.item_rv, "field 'itemRv'", MaxRecyclerView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    target.tv_dixian = Utils.findRequiredViewAsType(source, R.id.tv_dixian, "field 'tv_dixian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabInterestFragment target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRv = null;
    target.llEmptyView = null;
    target.tv_dixian = null;
  }
}
