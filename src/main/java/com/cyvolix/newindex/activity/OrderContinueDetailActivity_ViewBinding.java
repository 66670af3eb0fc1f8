/*
 * Connects each annotated view field of OrderContinueDetailActivity to the view with its id, and
 * clears the fields again. The constructor looks up every id in the source view and fails at once
 * if any is missing or has the wrong type; unbind sets the same fields to null and can succeed
 * only once per instance.
 */
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.cyvolix.R;

public class OrderContinueDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null after that marks the bindings as cleared.
   */
  private OrderContinueDetailActivity target;

  @UiThread
  public OrderContinueDetailActivity_ViewBinding(OrderContinueDetailActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderContinueDetailActivity_ViewBinding(OrderContinueDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // of another type.
    target.tvcousetitle = Utils.findRequiredViewAsType(source, R.id.tv_couse_title, "field 'tvcousetitle'", TextView.class);
    target.tvCouseCount = Utils.findRequiredViewAsType(source, R.id.tv_couse_count, "field 'tvCouseCount'", TextView.class);
    target.tvCouseTime = Utils.findRequiredViewAsType(source, R.id.tv_couse_time, "field 'tvCouseTime'", TextView.class);
    target.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'tvValidityTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    target.llQuan = Utils.findRequiredViewAsType(source, R.id.ll_quan, "field 'llQuan'", LinearLayout.class);
    target.edOrederStatus = Utils.findRequiredViewAsType(source, R.id.ed_oreder_status, "field 'edOrederStatus'", TextView.class);
    target.edOrederNumber = Utils.findRequiredViewAsType(source, R.id.ed_oreder_number, "field 'edOrederNumber'", TextView.class);
    target.edOrederTime = Utils.findRequiredViewAsType(source, R.id.ed_oreder_time, "field 'edOrederTime'", TextView.class);
    target.edRecevicePepple = Utils.findRequiredViewAsType(source, R.id.ed_recevice_pepple, "field 'edRecevicePepple'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.ivAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    target.tvCancleOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancle_order, "field 'tvCancleOrder'", RoundTextView.class);
    target.tvAgainOrder = Utils.findRequiredViewAsType(source, R.id.tv_again_order, "field 'tvAgainOrder'", RoundTextView.class);
    target.tvComfirmPrice = Utils.findRequiredViewAsType(source, R.id.tv_comfirm_price, "field 'tvComfirmPrice'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderContinueDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds no references to the bound views.
    target.tvcousetitle = null;
    target.tvCouseCount = null;
    target.tvCouseTime = null;
    target.tvValidityTime = null;
    target.tvPrice = null;
    target.etRemark = null;
    target.tvQuan = null;
    target.llQuan = null;
    target.edOrederStatus = null;
    target.edOrederNumber = null;
    target.edOrederTime = null;
    target.edRecevicePepple = null;
    target.edPhone = null;
    target.edAddress = null;
    target.tvProtocol = null;
    target.ivAgreement = null;
    target.tvCancleOrder = null;
    target.tvAgainOrder = null;
    target.tvComfirmPrice = null;
    target.tvBuy = null;
    target.llBottom = null;
  }
}
