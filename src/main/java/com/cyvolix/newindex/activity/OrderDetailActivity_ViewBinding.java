/*
 * Connects each bound field of OrderDetailActivity to its view by id and clears those fields again
 * later. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws with the
 * given field description if the id is absent or the view is of a different class. unbind nulls
 * every field and forgets the activity, so calling it twice throws.
 */
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null here marks the bindings as already cleared.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the whole window by starting from the decor view, so any view set by setContentView
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when the lookup fails, which
    // shows which layout id is missing or mistyped.
    target.tvcousetitle = Utils.findRequiredViewAsType(source, R.id.tv_cousetitle, "field 'tvcousetitle'", TextView.class);
    target.tvCouseCount = Utils.findRequiredViewAsType(source, R.id.tv_couse_count, "field 'tvCouseCount'", TextView.class);
    target.tvCouseTime = Utils.findRequiredViewAsType(source, R.id.tv_couse_time, "field 'tvCouseTime'", TextView.class);
    target.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'tvValidityTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    // Container ids are cast to LinearLayout or RelativeLayout. A layout using another class for
    // these ids fails here at bind time rather than later.
    target.llQuan = Utils.findRequiredViewAsType(source, R.id.ll_quan, "field 'llQuan'", LinearLayout.class);
    target.edRealeMoney = Utils.findRequiredViewAsType(source, R.id.ed_reale_money, "field 'edRealeMoney'", TextView.class);
    target.edOrederModer = Utils.findRequiredViewAsType(source, R.id.ed_oreder_moder, "field 'edOrederModer'", TextView.class);
    target.edPayTime = Utils.findRequiredViewAsType(source, R.id.ed_pay_time, "field 'edPayTime'", TextView.class);
    target.edOrederStatus = Utils.findRequiredViewAsType(source, R.id.ed_oreder_status, "field 'edOrederStatus'", TextView.class);
    target.edOrederNumber = Utils.findRequiredViewAsType(source, R.id.ed_oreder_number, "field 'edOrederNumber'", TextView.class);
    target.edOrederTime = Utils.findRequiredViewAsType(source, R.id.ed_oreder_time, "field 'edOrederTime'", TextView.class);
    target.edRecevicePepple = Utils.findRequiredViewAsType(source, R.id.ed_recevice_pepple, "field 'edRecevicePepple'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.cardview6 = Utils.findRequiredViewAsType(source, R.id.cardview6, "field 'cardview6'", RelativeLayout.class);
    target.tvlogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvlogistics'", TextView.class);
    target.lladdressmode = Utils.findRequiredViewAsType(source, R.id.ll_addressmode, "field 'lladdressmode'", LinearLayout.class);
    target.llordermode = Utils.findRequiredViewAsType(source, R.id.ll_ordermode, "field 'llordermode'", LinearLayout.class);
    target.llpaymode = Utils.findRequiredViewAsType(source, R.id.ll_paymode, "field 'llpaymode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and then the field is nulled before the views are cleared,
    // so a second unbind sees null and throws.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. After this, any access to
    // these fields in the activity gives null.
    target.tvcousetitle = null;
    target.tvCouseCount = null;
    target.tvCouseTime = null;
    target.tvValidityTime = null;
    target.tvPrice = null;
    target.etRemark = null;
    target.tvQuan = null;
    target.llQuan = null;
    target.edRealeMoney = null;
    target.edOrederModer = null;
    target.edPayTime = null;
    target.edOrederStatus = null;
    target.edOrederNumber = null;
    target.edOrederTime = null;
    target.edRecevicePepple = null;
    target.edPhone = null;
    target.edAddress = null;
    target.tvProtocol = null;
    target.cardview6 = null;
    target.tvlogistics = null;
    target.lladdressmode = null;
    target.llordermode = null;
    target.llpaymode = null;
  }
}
