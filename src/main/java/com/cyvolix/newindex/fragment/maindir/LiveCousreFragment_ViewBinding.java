/*
 * Butter Knife binding that looks up the fragment's three annotated views by id, casts them and
 * fails at once if any is missing. unbind clears those fields so the fragment holds no views after
 * its view is destroyed. A second unbind call throws, because target is already cleared.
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

public class LiveCousreFragment_ViewBinding implements Unbinder {
  private LiveCousreFragment target;

  @UiThread
  public LiveCousreFragment_ViewBinding(LiveCousreFragment target, View source) {
    this.target = target;

    target.expandablelistview = Utils.findRequiredViewAsType(source, R.id.expandablelistview, "field 'expandablelistview'", ExpandableListView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", RelativeLayout.class);
    target.ll_rootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'll_rootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCousreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandablelistview = null;
    target.llEmptyView = null;
    target.ll_rootview = null;
  }
}
