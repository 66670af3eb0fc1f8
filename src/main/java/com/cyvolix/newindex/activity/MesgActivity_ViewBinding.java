// Generated code from Butter Knife. Do not modify!
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for MesgActivity: the constructor fills its rc, rl and refreshLayout fields
 * from the view tree, and unbind clears them again.
 */
public class MesgActivity_ViewBinding implements Unbinder {
  private MesgActivity target;

  @UiThread
  public MesgActivity_ViewBinding(MesgActivity target) {
    // The views can be found in the decor view only after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MesgActivity_ViewBinding(MesgActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted string names the
    // field in that error.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", ListView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MesgActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.rc = null;
    target.rl = null;
    target.refreshLayout = null;
  }
}
