// Generated code from Butter Knife. Do not modify!
package com.cyvolix.newindex.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyvolix.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects twelve clickable views of the fragment's layout to their fields and to the single
 * onViewClicked handler, and binds one display-only TextView. unbind undoes both. Each clickable
 * view is also kept in a field of its own so its listener can be removed later.
 */
public class NewMyFragment_ViewBinding implements Unbinder {
  private NewMyFragment target;

  /**
   * These saved references exist only so unbind can detach each listener. Every one is set in the
   * constructor and nulled again in unbind.
   */
  private View view2131427889;

  private View view2131427888;

  private View view2131427891;

  private View view2131427892;

  private View view2131427895;

  private View view2131427896;

  private View view2131427898;

  private View view2131427893;

  private View view2131427899;

  private View view2131427900;

  private View view2131427897;

  private View view2131427894;

  @UiThread
  public NewMyFragment_ViewBinding(final NewMyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when R.id.ll_mesg is
    // absent. castView then checks that the view really is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_mesg, "field 'llMesg' and method 'onViewClicked'");
    target.llMesg = Utils.castView(view, R.id.ll_mesg, "field 'llMesg'", RelativeLayout.class);
    view2131427889 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // the clicked view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself as p0, so onViewClicked has to branch on the view's
        // id to tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'iv_set' and method 'onViewClicked'");
    // Cast as ImageView, like ivAcatar below; the other clickable views are RelativeLayout or
    // TextView, so changing a view's type in the layout needs a matching field type.
    target.iv_set = Utils.castView(view, R.id.iv_set, "field 'iv_set'", ImageView.class);
    view2131427888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_acatar, "field 'ivAcatar' and method 'onViewClicked'");
    target.ivAcatar = Utils.castView(view, R.id.iv_acatar, "field 'ivAcatar'", ImageView.class);
    view2131427891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131427892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_watch_record, "field 'rlWatchRecord' and method 'onViewClicked'");
    target.rlWatchRecord = Utils.castView(view, R.id.rl_watch_record, "field 'rlWatchRecord'", RelativeLayout.class);
    view2131427895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_college, "field 'rlMyCollege' and method 'onViewClicked'");
    target.rlMyCollege = Utils.castView(view, R.id.rl_my_college, "field 'rlMyCollege'", RelativeLayout.class);
    view2131427896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_discount_coupon, "field 'myDiscountCoupon' and method 'onViewClicked'");
    // my_discount_coupon must be a TextView, while rl_discount_coupon further down is a
    // RelativeLayout; both still route to onViewClicked.
    target.myDiscountCoupon = Utils.castView(view, R.id.my_discount_coupon, "field 'myDiscountCoupon'", TextView.class);
    view2131427898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_already_bought, "field 'rlAlreadyBought' and method 'onViewClicked'");
    target.rlAlreadyBought = Utils.castView(view, R.id.rl_already_bought, "field 'rlAlreadyBought'", RelativeLayout.class);
    view2131427893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_address, "field 'tvMyAddress' and method 'onViewClicked'");
    // tv_my_address and tv_my_kefu are bound as TextView and clickable like the rows.
    target.tvMyAddress = Utils.castView(view, R.id.tv_my_address, "field 'tvMyAddress'", TextView.class);
    view2131427899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_kefu, "field 'tvMyKefu' and method 'onViewClicked'");
    target.tvMyKefu = Utils.castView(view, R.id.tv_my_kefu, "field 'tvMyKefu'", TextView.class);
    view2131427900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discount_coupon, "field 'rlDiscountCoupon' and method 'onViewClicked'");
    target.rlDiscountCoupon = Utils.castView(view, R.id.rl_discount_coupon, "field 'rlDiscountCoupon'", RelativeLayout.class);
    view2131427897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_manager, "field 'rlOrderManager' and method 'onViewClicked'");
    target.rlOrderManager = Utils.castView(view, R.id.rl_order_manager, "field 'rlOrderManager'", RelativeLayout.class);
    view2131427894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so there is no saved view for it and unbind only nulls the field.
    target.tvmesgnum = Utils.findRequiredViewAsType(source, R.id.tv_mesg_num, "field 'tvmesgnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the field can be cleared before the views are released.
    NewMyFragment target = this.target;
    // A second unbind throws here because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to these views.
    target.llMesg = null;
    target.iv_set = null;
    target.ivAcatar = null;
    target.tvLogin = null;
    target.rlWatchRecord = null;
    target.rlMyCollege = null;
    target.myDiscountCoupon = null;
    target.rlAlreadyBought = null;
    target.tvMyAddress = null;
    target.tvMyKefu = null;
    target.rlDiscountCoupon = null;
    target.rlOrderManager = null;
    target.tvmesgnum = null;

    // Each anonymous listener captured target. Clearing it removes the view's link back to the
    // fragment, and the saved field is then dropped.
    view2131427889.setOnClickListener(null);
    view2131427889 = null;
    view2131427888.setOnClickListener(null);
    view2131427888 = null;
    view2131427891.setOnClickListener(null);
    view2131427891 = null;
    view2131427892.setOnClickListener(null);
    view2131427892 = null;
    view2131427895.setOnClickListener(null);
    view2131427895 = null;
    view2131427896.setOnClickListener(null);
    view2131427896 = null;
    view2131427898.setOnClickListener(null);
    view2131427898 = null;
    view2131427893.setOnClickListener(null);
    view2131427893 = null;
    view2131427899.setOnClickListener(null);
    view2131427899 = null;
    view2131427900.setOnClickListener(null);
    view2131427900 = null;
    view2131427897.setOnClickListener(null);
    view2131427897 = null;
    view2131427894.setOnClickListener(null);
    view2131427894 = null;
  }
}
