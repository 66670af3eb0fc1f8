/*
 * Binds ExamSystemFragment's status-bar spacer into its zhuantailan field and clears it on unbind;
 * a second unbind throws.
 */
package com.cyvolix.newindex.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class ExamSystemFragment_ViewBinding implements Unbinder {
  private ExamSystemFragment target;

  @UiThread
  public ExamSystemFragment_ViewBinding(ExamSystemFragment target, View source) {
    this.target = target;

    // Only this view is bound; the tab strip and pager are looked up in initView.
    target.zhuantailan = Utils.findRequiredViewAsType(source, R.id.zhuantailan, "field 'zhuantailan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSystemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhuantailan = null;
  }
}
