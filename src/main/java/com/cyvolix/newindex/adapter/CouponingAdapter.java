/*
 * Shows coupon rows from a list handed to the constructor. The amount fills both the price view
 * and the title view, and the availability text comes from the isValid flag. The validity window
 * is built from two date strings, each formatted by TimeTools.parseTimeDian and joined by 至.
 */
package com.cyvolix.newindex.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.newindex.bean.CouponResponBean;
import com.cyvolix.until.TimeTools;

import java.util.List;

public class CouponingAdapter extends BaseQuickAdapter<CouponResponBean.DataBean.CouponListBean,BaseViewHolder> {


    /**
     * The initial list, which may be null per the annotation, is passed straight to the base
     * adapter.
     */
    public CouponingAdapter(@LayoutRes int layoutResId, @Nullable List<CouponResponBean.DataBean.CouponListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponResponBean.DataBean.CouponListBean item) {
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_available = (TextView) helper.getView(R.id.tv_available);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        tv_price.setText(""+item.getMoney());
        tv_title.setText(""+item.getMoney());
        // Only a value of 1 counts as usable; 0 or any other code shows 不可用.
        if (item.getIsValid()==1){
            tv_available.setText("可用");
        }else {
            tv_available.setText("不可用");
        }
        String validDateStart = item.getValidDateStart();
        String validDateEnd = item.getValidDateEnd();
        // Start and end are formatted separately, so the result reads as "start至end".
        tv_time.setText(TimeTools.parseTimeDian(validDateStart)+"至"+ TimeTools.parseTimeDian(validDateEnd));
    }
}
