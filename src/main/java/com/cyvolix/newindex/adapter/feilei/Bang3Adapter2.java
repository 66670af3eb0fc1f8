/*
 * Same row binding as Bang3Adapter, but for the third-level category entries nested two levels
 * under the top-level ones, and built on BaseListAdapter2 instead of BaseListAdapter.
 */
package com.cyvolix.newindex.adapter.feilei;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.ModeBean.FeileiresBean;

import java.util.List;

public class Bang3Adapter2 extends BaseListAdapter2<FeileiresBean.DataBean.CategorysBeanXX.CategorysBeanX.CategorysBean> {

    public Bang3Adapter2(Context context, List<FeileiresBean.DataBean.CategorysBeanXX.CategorysBeanX.CategorysBean> values) {
        super(context, values);

    }

    @Override
    protected View getItemView(View convertView, int position) {
        View myconvertView = mInflater.inflate(R.layout.left_list_item, null);
        TextView v_name = (TextView) myconvertView.findViewById(R.id.left_list_item);
        // position indexes mValues directly, so it must fall within the list handed to the
        // constructor.
        FeileiresBean.DataBean.CategorysBeanXX.CategorysBeanX.CategorysBean categorysBean = mValues.get(position);
        v_name.setText(categorysBean.getName());
        return myconvertView;
    }
}
