// Generated code from Butter Knife. Do not modify!
package com.cyvolix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyvolix.R;
import com.cyvolix.ui.PinnedHeaderListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds the fragment only from bind until unbind, and the fragment's view fields are set for
 * exactly that span.
 */
public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so the layout must contain both ids.
    target.pinnedListView = Utils.findRequiredViewAsType(source, R.id.pinnedListView, "field 'pinnedListView'", PinnedHeaderListView.class);
    target.leftListview = Utils.findRequiredViewAsType(source, R.id.left_listview, "field 'leftListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws instead of doing nothing, so each bind must be matched by exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields read null.
    target.pinnedListView = null;
    target.leftListview = null;
  }
}
