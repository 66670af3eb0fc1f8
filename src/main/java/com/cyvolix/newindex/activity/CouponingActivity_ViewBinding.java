// Generated code from Butter Knife. Do not modify!
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyvolix.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the RecyclerView and RelativeLayout of CouponingActivity's layout into rvRv and rl, and
 * nulls them in unbind.
 */
public class CouponingActivity_ViewBinding implements Unbinder {
  private CouponingActivity target;

  @UiThread
  public CouponingActivity_ViewBinding(CouponingActivity target) {
    // Searches from the window's decor view, so both ids must be in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponingActivity_ViewBinding(CouponingActivity target, View source) {
    this.target = target;

    // Throws with a message naming rvRv if the id is missing or the view is not a RecyclerView.
    target.rvRv = Utils.findRequiredViewAsType(source, R.id.rv_rv, "field 'rvRv'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponingActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRv = null;
    target.rl = null;
  }
}
