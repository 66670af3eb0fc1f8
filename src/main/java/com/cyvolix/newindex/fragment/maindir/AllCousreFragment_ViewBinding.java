/*
 * Connects the three @BindView fields of AllCousreFragment to views in the inflated layout, and
 * sets them back to null on unbind.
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

public class AllCousreFragment_ViewBinding implements Unbinder {
  private AllCousreFragment target;

  @UiThread
  public AllCousreFragment_ViewBinding(AllCousreFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The quoted field name is used in
    // that error message.
    target.expandablelistview = Utils.findRequiredViewAsType(source, R.id.expandablelistview, "field 'expandablelistview'", ExpandableListView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", RelativeLayout.class);
    target.ll_rootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'll_rootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCousreFragment target = this.target;
    // unbind works only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandablelistview = null;
    target.llEmptyView = null;
    target.ll_rootview = null;
  }
}
