/*
 * Links OfflineDoneFragment's downloadEmpty field to the empty-download view in the given layout,
 * and clears it on unbind. A second unbind throws IllegalStateException, because target has
 * already been nulled.
 */
package com.cyvolix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class OfflineDoneFragment_ViewBinding implements Unbinder {
  private OfflineDoneFragment target;

  @UiThread
  public OfflineDoneFragment_ViewBinding(OfflineDoneFragment target, View source) {
    this.target = target;

    // Throws if the layout has no LinearLayout with this id; both download fragments look up this
    // same id, each in its own layout.
    target.downloadEmpty = Utils.findRequiredViewAsType(source, R.id.ll_cyvolix_download_empty, "field 'downloadEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineDoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadEmpty = null;
  }
}
