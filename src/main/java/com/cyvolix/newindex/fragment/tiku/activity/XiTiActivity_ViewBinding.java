/*
 * Binds the views of XiTiActivity's layout into its fields and clears them again, implementing
 * ButterKnife's Unbinder. The one-argument constructor looks the views up in the activity's decor
 * view. Each lookup uses Utils.findRequiredViewAsType, so an id missing from the layout or bound
 * to the wrong view type fails at bind time. unbind can succeed only once: it clears the stored
 * target first, so a second call throws IllegalStateException.
 */
package com.cyvolix.newindex.fragment.tiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class XiTiActivity_ViewBinding implements Unbinder {
    private XiTiActivity target;

    @UiThread
    public XiTiActivity_ViewBinding(XiTiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XiTiActivity_ViewBinding(XiTiActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSelectitem = Utils.findRequiredViewAsType(source, R.id.tv_selectitem, "field 'tvSelectitem'", TextView.class);
        target.ivXia = Utils.findRequiredViewAsType(source, R.id.iv_xia, "field 'ivXia'", ImageView.class);
        target.explistview = Utils.findRequiredViewAsType(source, R.id.explistview, "field 'explistview'", ExpandableListView.class);
        // rl_tanchuan is the anchor the activity shows its dropdown popup under, so it is bound
        // here along with the other @BindView fields.
        target.rl_tanchuan=Utils.findRequiredViewAsType(source, R.id.rl_tanchuan, "field 'rl_tanchuan'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XiTiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks this binding as used, and that is what makes the
        // check above throw on a repeat call.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSelectitem = null;
        target.ivXia = null;
        target.explistview = null;
        target.rl_tanchuan=null;

    }
}
