/*
 * Binds each address entry into a row layout chosen by the caller. Each row shows the name, the
 * phone, a region line built from province, city and district, and the street address. A flag
 * label appears only for the default address. The edit and delete views are registered as
 * child-click targets, so taps on them go to whatever item-child listener the host attaches to the
 * adapter and are not handled here.
 */
package com.cyvolix.newindex.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.newindex.bean.AddressInfoListBean;

public class AddressListAdapter extends BaseQuickAdapter<AddressInfoListBean.DataBean.AddressListBean, BaseViewHolder> {

    /**
     * The layout must contain every view id looked up in convert, or the casts and setters there
     * fail.
     */
    public AddressListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfoListBean.DataBean.AddressListBean item) {
        ImageView iv_default_icon = (ImageView) helper.getView(R.id.iv_default_icon);
        TextView tv_name=(TextView)helper.getView(R.id.tv_name);
        TextView tv_phone=(TextView)helper.getView(R.id.tv_phone);
        TextView tv__address=(TextView)helper.getView(R.id.tv__address);
        TextView tv_detail_address=(TextView)helper.getView(R.id.tv_detail_address);
        TextView tv_default_addressfalg=(TextView)helper.getView(R.id.tv_default_addressfalg);
        TextView tv_edit=(TextView)helper.getView(R.id.tv_edit);
        TextView tv_delete=(TextView)helper.getView(R.id.tv_delete);


        // Visibility is set in both branches because rows are recycled, so a row reused from a
        // default entry would otherwise keep showing its flag label.
        if (item.isIsDefault()){
            iv_default_icon.setVisibility(View.INVISIBLE);
            tv_default_addressfalg.setVisibility(View.VISIBLE);
        }else {
            iv_default_icon.setVisibility(View.INVISIBLE);
            tv_default_addressfalg.setVisibility(View.INVISIBLE);
        }
        tv_name.setText(item.getUserName());
        tv_phone.setText(item.getPhone());
        // The three region parts are joined with no separator; for example "A" + "B" + "C" shows
        // "ABC", and a null part prints as "null" by Java string concatenation.
        tv__address.setText(item.getProvince()+item.getCity()+item.getDistrict());
        tv_detail_address.setText(item.getAddress());
        // Registering both ids lets the library send their clicks, with the item position, to the
        // host's child-click listener.
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
