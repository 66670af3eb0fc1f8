// Generated code from Butter Knife. Do not modify!
package com.cyvolix.newindex.fragment.tiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns the activity's home icon, refresh layout and content list from a root view, and nulls
 * them again on unbind.
 */
public class DoTopicRecordActivity_ViewBinding implements Unbinder {
  private DoTopicRecordActivity target;

  @UiThread
  public DoTopicRecordActivity_ViewBinding(DoTopicRecordActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView; otherwise the
    // lookups find nothing and throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoTopicRecordActivity_ViewBinding(DoTopicRecordActivity target, View source) {
    this.target = target;

    // iv_home must be an ImageView, refreshLayout a SmartRefreshLayout and rv_content a
    // RecyclerView; a mismatch or a missing id throws with the quoted field name.
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoTopicRecordActivity target = this.target;
    // A repeated unbind throws because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_home = null;
    target.refreshLayout = null;
    target.rvContent = null;
  }
}
