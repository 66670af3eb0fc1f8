/*
 * Binds five views of a TabRecommendFragment's inflated layout into its fields and clears them
 * again on unbind. The constructor looks up each view by id and casts it to the expected class.
 * unbind nulls its own target reference before the fields, so it works only once.
 */
package com.cyvolix.newindex.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;
import com.cyvolix.newindex.view.MaxRecyclerView;

public class TabRecommendFragment_ViewBinding implements Unbinder {
  private TabRecommendFragment target;

  @UiThread
  public TabRecommendFragment_ViewBinding(TabRecommendFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class throws here instead of
    // leaving the field null.
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWatchtime = Utils.findRequiredViewAsType(source, R.id.tv_watchtime, "field 'tvWatchtime'", TextView.class);
    target.tv_dixian = Utils.findRequiredViewAsType(source, R.id.tv_dixian, "field 'tv_dixian'", LinearLayout.class);
    target.itemRv = Utils.findRequiredViewAsType(source, R.id.item_rv, "field 'itemRv'", MaxRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabRecommendFragment target = this.target;
    // A second unbind finds the reference already nulled below and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardview = null;
    target.tvTitle = null;
    target.tvWatchtime = null;
    target.tv_dixian = null;
    target.itemRv = null;
  }
}
