// Generated code from Butter Knife. Do not modify!
package com.cyvolix.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyvolix.R;
import com.cyvolix.ui.NoScrollViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up MainActivity's pager, radio group and red-dot text view by id and stores them in its
 * fields. unbind later clears them and may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root view given, the window's decor view is searched, so the ids are found anywhere
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an exception naming the field
    // instead of leaving the field null.
    target.vpCustom = Utils.findRequiredViewAsType(source, R.id.vp_custom, "field 'vpCustom'", NoScrollViewPager.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.tvReddot = Utils.findRequiredViewAsType(source, R.id.tv_reddot, "field 'tvReddot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after teardown.
    target.vpCustom = null;
    target.rgMain = null;
    target.tvReddot = null;
  }
}
