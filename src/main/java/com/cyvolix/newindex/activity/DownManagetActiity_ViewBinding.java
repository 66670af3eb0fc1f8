/*
 * Binds the rl field of DownManagetActiity to its FrameLayout, searching the decor view when only
 * the activity is given. unbind sets it to null and throws if called twice.
 */
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class DownManagetActiity_ViewBinding implements Unbinder {
  private DownManagetActiity target;

  @UiThread
  public DownManagetActiity_ViewBinding(DownManagetActiity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownManagetActiity_ViewBinding(DownManagetActiity target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.rl or if that view is not a FrameLayout.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownManagetActiity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
  }
}
