/*
 * Binds top-level category entries from a FeileiresBean response into list rows, each row a fresh
 * left_list_item layout whose text is the entry's name.
 */
package com.cyvolix.newindex.adapter.feilei;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.ModeBean.FeileiresBean;

import java.util.List;

public class Bang3Adapter extends BaseListAdapter<FeileiresBean.DataBean.CategorysBeanXX> {

    public Bang3Adapter(Context context, List<FeileiresBean.DataBean.CategorysBeanXX> values) {
        super(context, values);

    }

    @Override
    protected View getItemView(View convertView, int position) {
        // A new row is inflated on every call, using mInflater and mValues supplied by the base
        // class; convertView is not consulted.
        View myconvertView = mInflater.inflate(R.layout.left_list_item, null);
        TextView v_name = (TextView) myconvertView.findViewById(R.id.left_list_item);
        FeileiresBean.DataBean.CategorysBeanXX categorysBeanXX = mValues.get(position);
        v_name.setText(categorysBeanXX.getName());
        return myconvertView;
    }
}
