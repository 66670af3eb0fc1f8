/*
 * Connects DiscussDetailActivity's annotated view fields to the views in its layout and clears
 * them again. The constructor looks up each id in the given root view with findRequiredViewAsType,
 * which fails when a view is missing or of the wrong class. The one-argument constructor uses the
 * window's decor view as the root. unbind sets every field to null and may be called only once.
 */
package com.cyvolix.newindex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;
import com.cyvolix.newindex.view.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class DiscussDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private DiscussDetailActivity target;

  @UiThread
  public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target) {
    // The activity's content view must already be set, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvLocalTime = Utils.findRequiredViewAsType(source, R.id.tv_local_time, "field 'tvLocalTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_discusscontent, "field 'tvContent'", TextView.class);
    target.tvHuifu = Utils.findRequiredViewAsType(source, R.id.tv_huifu, "field 'tvHuifu'", TextView.class);
    target.iv_staticzan = Utils.findRequiredViewAsType(source, R.id.iv_staticzan, "field 'iv_staticzan'", ImageView.class);
    target.gif_one = Utils.findRequiredViewAsType(source, R.id.gif_one, "field 'gif_one'", GifImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvAllhuifu = Utils.findRequiredViewAsType(source, R.id.tv_allhuifu, "field 'tvAllhuifu'", TextView.class);
    target.itemRv = Utils.findRequiredViewAsType(source, R.id.item_rv, "field 'itemRv'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussDetailActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivPic = null;
    target.tvNickName = null;
    target.tvLocalTime = null;
    target.tvContent = null;
    target.tvHuifu = null;
    target.iv_staticzan = null;
    target.gif_one = null;
    target.tvZan = null;
    target.tvAllhuifu = null;
    target.itemRv = null;
    target.rl_empty = null;
  }
}
