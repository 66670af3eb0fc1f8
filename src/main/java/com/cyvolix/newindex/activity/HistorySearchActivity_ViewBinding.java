/*
 * Connects each annotated view field of HistorySearchActivity to the view with the matching id
 * under a root view. unbind later sets every one of those fields to null. A binding instance holds
 * its target until unbind runs, and unbind can succeed only once per instance.
 */
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;
import com.cyvolix.ui.TagLayout;

public class HistorySearchActivity_ViewBinding implements Unbinder {
  private HistorySearchActivity target;

  @UiThread
  public HistorySearchActivity_ViewBinding(HistorySearchActivity target) {
    // Uses the activity window's decor view as the root, so every id is looked up across the whole
    // content of the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistorySearchActivity_ViewBinding(HistorySearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing from the
    // source view or has a different view type. All twelve views are therefore required in the
    // layout.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.lajitong = Utils.findRequiredViewAsType(source, R.id.lajitong, "field 'lajitong'", ImageView.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.historytags = Utils.findRequiredViewAsType(source, R.id.historytags, "field 'historytags'", TagLayout.class);
    target.rlSearchHot = Utils.findRequiredViewAsType(source, R.id.rl_search_hot, "field 'rlSearchHot'", RelativeLayout.class);
    target.hottags = Utils.findRequiredViewAsType(source, R.id.hottags, "field 'hottags'", TagLayout.class);
    target.llHistoryHot = Utils.findRequiredViewAsType(source, R.id.ll_history_hot, "field 'llHistoryHot'", LinearLayout.class);
    target.llemptyview = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llemptyview'", RelativeLayout.class);
    target.llciusenumrv = Utils.findRequiredViewAsType(source, R.id.ll_ciusenum_rv, "field 'llciusenumrv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySearchActivity target = this.target;
    // Clearing target before the fields are nulled makes any second unbind throw instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.rv = null;
    target.tvCancle = null;
    target.tv = null;
    target.lajitong = null;
    target.rlSearchHistory = null;
    target.historytags = null;
    target.rlSearchHot = null;
    target.hottags = null;
    target.llHistoryHot = null;
    target.llemptyview = null;
    target.llciusenumrv = null;
  }
}
