/*
 * Butter Knife binding for the default login fragment: the superclass binds the shared login
 * fields and button, and this class adds a debounced click on the protocol text that calls
 * toProtocolPage. unbind clears the target, detaches that listener and then lets the superclass
 * release its own bindings. A second unbind throws.
 */
package com.cyvolix.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class DefaultLoginFragment_ViewBinding extends LoginBaseFragment_ViewBinding {
  private DefaultLoginFragment target;

  private View view2131297310;

  @UiThread
  public DefaultLoginFragment_ViewBinding(final DefaultLoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cyvolix_protocol, "method 'toProtocolPage'");
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProtocolPage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131297310.setOnClickListener(null);
    view2131297310 = null;

    super.unbind();
  }
}
