// Generated code from Butter Knife. Do not modify!
package com.cyvolix.huantuolive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyvolix.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds the NoticeFragment only from bind until unbind, and all seven TextView fields are set for
 * exactly that span.
 */
public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or is not a TextView, so the
    // layout must contain all seven ids.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The field name differs from the others in case style, and the binding uses it exactly as the
    // fragment declares it.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    target.tvZhibogonggao = Utils.findRequiredViewAsType(source, R.id.tv_zhibogonggao, "field 'tvZhibogonggao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    // A second unbind throws instead of doing nothing, so each bind must be matched by exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound TextView field reads null, so fragment code running after unbind
    // must not touch them.
    target.tvTime = null;
    target.tv_status = null;
    target.tvTeacher = null;
    target.tvNum = null;
    target.tvTitle = null;
    target.tvTitleTime = null;
    target.tvZhibogonggao = null;
  }
}
