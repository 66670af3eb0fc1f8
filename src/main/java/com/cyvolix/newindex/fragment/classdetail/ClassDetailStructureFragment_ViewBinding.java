/*
 * Binds the four views of ClassDetailStructureFragment by id from its inflated layout into the
 * fragment's fields; unbind later sets those fields back to null and releases the fragment.
 */
package com.cyvolix.newindex.fragment.classdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class ClassDetailStructureFragment_ViewBinding implements Unbinder {
  private ClassDetailStructureFragment target;

  @UiThread
  public ClassDetailStructureFragment_ViewBinding(ClassDetailStructureFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.tvCouseMenshu = Utils.findRequiredViewAsType(source, R.id.tv_couse_menshu, "field 'tvCouseMenshu'", TextView.class);
    target.tvCouseTime = Utils.findRequiredViewAsType(source, R.id.tv_couse_time, "field 'tvCouseTime'", TextView.class);
    target.rvJiegou = Utils.findRequiredViewAsType(source, R.id.rv_jiegou, "field 'rvJiegou'", RecyclerView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailStructureFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouseMenshu = null;
    target.tvCouseTime = null;
    target.rvJiegou = null;
    target.llEmptyView = null;
  }
}
