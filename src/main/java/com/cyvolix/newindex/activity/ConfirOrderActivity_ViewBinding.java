// Generated code from Butter Knife. Do not modify!
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyvolix.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ConfirOrderActivity's views to its fields and wires five clickable views to one
 * onViewClicked(View) handler; unbind reverses both.
 */
public class ConfirOrderActivity_ViewBinding implements Unbinder {
  private ConfirOrderActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener; the four view fields below follow
   * the same pattern.
   */
  private View view2131427614;

  private View view2131427615;

  private View view2131427609;

  private View view2131427618;

  private View view2131427600;

  @UiThread
  public ConfirOrderActivity_ViewBinding(ConfirOrderActivity target) {
    // Binds against the decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirOrderActivity_ViewBinding(final ConfirOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found first, then cast into its field, stored and given a
    // listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tv_content_title = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
    target.tvCouseCount = Utils.findRequiredViewAsType(source, R.id.tv_couse_count, "field 'tvCouseCount'", TextView.class);
    target.tvCouseTime = Utils.findRequiredViewAsType(source, R.id.tv_couse_time, "field 'tvCouseTime'", TextView.class);
    target.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'tvValidityTime'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.cardview1 = Utils.findRequiredViewAsType(source, R.id.cardview1, "field 'cardview1'", RelativeLayout.class);
    target.cardview2 = Utils.findRequiredViewAsType(source, R.id.cardview2, "field 'cardview2'", RelativeLayout.class);
    target.cardview3 = Utils.findRequiredViewAsType(source, R.id.cardview3, "field 'cardview3'", RelativeLayout.class);
    target.cardview4 = Utils.findRequiredViewAsType(source, R.id.cardview4, "field 'cardview4'", RelativeLayout.class);
    target.cardview5 = Utils.findRequiredViewAsType(source, R.id.cardview5, "field 'cardview5'", RelativeLayout.class);
    // findRequiredView only checks presence, and castView then checks the class; both failures
    // name the field and method in the exception.
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onViewClicked'");
    target.ivAgreement = Utils.castView(view, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    view2131427614 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables clicks after the current one, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view2131427615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quan, "field 'llQuan' and method 'onViewClicked'");
    target.llQuan = Utils.castView(view, R.id.ll_quan, "field 'llQuan'", LinearLayout.class);
    view2131427609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvQuan, tvPrice and etRemark are plain lookups; only views with a click method get stored
    // view fields.
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The buy button shares the single handler too, so the debounce keeps a quick double tap from
    // reaching the handler twice.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131427618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_protocol_desc = Utils.findRequiredViewAsType(source, R.id.tv_protocol_desc, "field 'tv_protocol_desc'", TextView.class);
    // ll_address gets only a click listener and no field, so the activity cannot reach this view
    // through a field.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view2131427600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirOrderActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the listeners still hold target until they
    // are dropped from the views next.
    target.tvName = null;
    target.tvPhone = null;
    target.tvCity = null;
    target.tvDetailAddress = null;
    target.tv_content_title = null;
    target.tvCouseCount = null;
    target.tvCouseTime = null;
    target.tvValidityTime = null;
    target.price = null;
    target.cardview1 = null;
    target.cardview2 = null;
    target.cardview3 = null;
    target.cardview4 = null;
    target.cardview5 = null;
    target.ivAgreement = null;
    target.tvProtocol = null;
    target.llQuan = null;
    target.tvQuan = null;
    target.tvPrice = null;
    target.etRemark = null;
    target.tvBuy = null;
    target.tv_protocol_desc = null;

    // Clearing each stored view's listener breaks the chain from view to listener to activity.
    view2131427614.setOnClickListener(null);
    view2131427614 = null;
    view2131427615.setOnClickListener(null);
    view2131427615 = null;
    view2131427609.setOnClickListener(null);
    view2131427609 = null;
    view2131427618.setOnClickListener(null);
    view2131427618 = null;
    view2131427600.setOnClickListener(null);
    view2131427600 = null;
  }
}
