/*
 * Links OfflineDoingFragment's llDownloadEmpty field to the empty-download view in the given
 * layout, and clears it on unbind. unbind may run only once: it nulls target first, so a second
 * call throws IllegalStateException.
 */
package com.cyvolix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class OfflineDoingFragment_ViewBinding implements Unbinder {
  private OfflineDoingFragment target;

  @UiThread
  public OfflineDoingFragment_ViewBinding(OfflineDoingFragment target, View source) {
    this.target = target;

    // Throws if the layout has no ll_cyvolix_download_empty view of type LinearLayout.
    target.llDownloadEmpty = Utils.findRequiredViewAsType(source, R.id.ll_cyvolix_download_empty, "field 'llDownloadEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineDoingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDownloadEmpty = null;
  }
}
