/*
 * Butter Knife binding for LoginBaseFragment. It finds the login button and the username and
 * password fields in the inflated view, attaches a debounced click that calls OnClick, and reads
 * the two tag strings from resources. Subclass bindings call this constructor first and call this
 * unbind last, after clearing their own views.
 */
package com.cyvolix.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class LoginBaseFragment_ViewBinding implements Unbinder {
  private LoginBaseFragment target;

  private View view2131296375;

  @UiThread
  public LoginBaseFragment_ViewBinding(final LoginBaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw when a view is missing or has the wrong type, so every
    // login layout needs these ids.
    view = Utils.findRequiredView(source, R.id.btn_login_activity, "field 'mBtnLogin' and method 'OnClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login_activity, "field 'mBtnLogin'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.username_edit_text, "field 'mTextName'", EditText.class);
    target.mTextPwd = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mTextPwd'", EditText.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The tags are loaded here so that OnClick can compare them with the button's tag.
    target.mICodeTag = res.getString(R.string.login_btn_tag_icode);
    target.mDefaultTag = res.getString(R.string.login_btn_tag_defaut);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginBaseFragment target = this.target;
    // A repeated unbind throws; target is set to null before the fields are cleared, so a null
    // target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLogin = null;
    target.mTextName = null;
    target.mTextPwd = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
