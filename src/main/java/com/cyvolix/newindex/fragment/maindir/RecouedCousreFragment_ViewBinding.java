/*
 * ButterKnife view binding for RecouedCousreFragment. The constructor looks up three required
 * views by id in source and assigns them to the fragment's fields, failing if any is missing or of
 * another type. unbind clears those fields and drops the fragment reference.
 */
package com.cyvolix.newindex.fragment.maindir;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class RecouedCousreFragment_ViewBinding implements Unbinder {
  private RecouedCousreFragment target;

  @UiThread
  public RecouedCousreFragment_ViewBinding(RecouedCousreFragment target, View source) {
    this.target = target;

    target.expandablelistview = Utils.findRequiredViewAsType(source, R.id.expandablelistview, "field 'expandablelistview'", ExpandableListView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", RelativeLayout.class);
    target.ll_rootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'll_rootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecouedCousreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw the exception above.
    this.target = null;

    target.expandablelistview = null;
    target.llEmptyView = null;
    target.ll_rootview = null;
  }
}
