// Generated code from Butter Knife. Do not modify!
package com.cyvolix.newindex.fragment.classdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyvolix.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns the fragment's rv field from the given root view and clears it again in unbind.
 */
public class ClassDetailRecommendFragment_ViewBinding implements Unbinder {
  private ClassDetailRecommendFragment target;

  @UiThread
  public ClassDetailRecommendFragment_ViewBinding(ClassDetailRecommendFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, naming field 'rv', when R.id.rv is missing or is not a
    // RecyclerView, so the layout must contain one.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailRecommendFragment target = this.target;
    // A second unbind throws here because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
