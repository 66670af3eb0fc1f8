/*
 * Binds each String in the BaseQuickAdapter data list to the tv_content view of the row layout
 * given to the constructor.
 */
package com.cyvolix.newindex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;

public class XiTiPopAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public XiTiPopAdapter(int layoutResId ) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView view = helper.getView(R.id.iv_duihao);
        tv_content.setText(item);
    }
}
