// Generated code from Butter Knife. Do not modify!
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyvolix.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for NewMyCollageActivity: it looks up tv, rc and rl once when constructed
 * and sets them back to null in unbind.
 */
public class NewMyCollageActivity_ViewBinding implements Unbinder {
  private NewMyCollageActivity target;

  @UiThread
  public NewMyCollageActivity_ViewBinding(NewMyCollageActivity target) {
    // This form searches the window's decor view, so it works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyCollageActivity_ViewBinding(NewMyCollageActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, and the field name in quotes appears
    // in the message.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyCollageActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds its views.
    target.tv = null;
    target.rc = null;
    target.rl = null;
  }
}
