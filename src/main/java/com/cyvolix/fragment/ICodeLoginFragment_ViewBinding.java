/*
 * Butter Knife binding for the SMS-code login fragment, layered on the base binding that covers
 * the login button and text fields. It assigns the get-code TextView to the fragment and wires
 * debounced clicks on it and on the protocol text to OnClickGetICode and toProtocolPage. unbind
 * undoes these bindings before calling the superclass.
 */
package com.cyvolix.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class ICodeLoginFragment_ViewBinding extends LoginBaseFragment_ViewBinding {
  private ICodeLoginFragment target;

  private View view2131296369;

  private View view2131297310;

  @UiThread
  public ICodeLoginFragment_ViewBinding(final ICodeLoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the view is absent, so fragment_icode_login must contain
    // btn_get_icode and tv_cyvolix_protocol.
    view = Utils.findRequiredView(source, R.id.btn_get_icode, "field 'mBtnGetICode' and method 'OnClickGetICode'");
    target.mBtnGetICode = Utils.castView(view, R.id.btn_get_icode, "field 'mBtnGetICode'", TextView.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickGetICode(p0);
      }
    });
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
    ICodeLoginFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGetICode = null;

    // The listeners are detached so these views no longer hold references that call into the
    // fragment.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;

    super.unbind();
  }
}
