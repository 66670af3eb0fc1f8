/*
 * Connects NewMyCouseActivity's two @BindView fields to views found under a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that source. unbind works once; a second call throws IllegalStateException.
 */
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class NewMyCouseActivity_ViewBinding implements Unbinder {
  private NewMyCouseActivity target;

  @UiThread
  public NewMyCouseActivity_ViewBinding(NewMyCouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyCouseActivity_ViewBinding(NewMyCouseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view is
    // not the expected class.
    target.liveRv = Utils.findRequiredViewAsType(source, R.id.live_rv, "field 'liveRv'", RecyclerView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyCouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind hit the check above.
    this.target = null;

    target.liveRv = null;
    target.ll_empty_view = null;
  }
}
