/*
 * Plain RecyclerView adapter over an order list that picks a row layout by status. getItemViewType
 * maps status 0 to order_all_fragment_item with a MyOrderAdapter holder, and every other status to
 * order_all_fragment_item2 with a MyOrderAdapter2 holder. onBindViewHolder then branches on the
 * holder class to fill the title, the status note, a status-specific price label, the course,
 * lesson and expiry text, and the formatted order time. Row taps and, on unpaid rows, the cancel
 * view report the bound position through two separately registered listener interfaces.
 */
package com.cyvolix.newindex.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolix.R;
import com.cyvolix.newindex.adapter.indexadapter.IndexFramentViewHolderType3;
import com.cyvolix.newindex.bean.MyOrderResponseBean;
import com.cyvolix.until.TimeTools;

import java.util.List;

public class AllOrderAapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and read directly by getItemCount, getItemViewType and every bind, so it
     * must be non-null.
     */
    private List<MyOrderResponseBean.DataBean.OrderListBean> mValues;
    private LayoutInflater layoutInflater;
    private FragmentActivity mContext;
    /**
     * View-type codes; getItemViewType only ever returns type1 or type2.
     */
    private final static int type1 = 0;
    private final static int type2 = 1;
    private final static int type3 = 3;
    private final static int type4 = 4;

    public AllOrderAapter2(FragmentActivity context, List<MyOrderResponseBean.DataBean.OrderListBean> mValues) {
        this.mContext = context;
        this.mValues = mValues;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps only the list reference; the caller must call a notify method afterwards for the
     * RecyclerView to rebind its rows.
     */
    public void setmValues(List<MyOrderResponseBean.DataBean.OrderListBean> mValues) {
        this.mValues = mValues;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view type selects the layout and holder class; binding later tells rows apart by
        // holder class, not by this code.
        switch (viewType) {
            case type1:
                View view1 = layoutInflater.inflate(R.layout.order_all_fragment_item, parent, false);
                holder = new MyOrderAdapter(view1);
                break;
            case type2:
                View view2 = layoutInflater.inflate(R.layout.order_all_fragment_item2, parent, false);
                holder = new MyOrderAdapter2(view2);
                break;
            default:
                View view5 = layoutInflater.inflate(R.layout.newindex_item_rv, parent, false);
                holder = new IndexFramentViewHolderType3(view5);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Copied into a final local so the anonymous listeners can capture it. They report the
        // position as it was at bind time, which goes stale if items shift without a rebind.
        final int mposition = position;

        if (holder instanceof MyOrderAdapter) {
            ((MyOrderAdapter)holder).tv_title.setText(mValues.get(position).getGoods().getName());
            ((MyOrderAdapter)holder).tv_buy.setText(mValues.get(position).getStatusNote());
            // Status picks the price prefix and amount: 1 shows money paid as 实退, 2 shows goods
            // amount as 实付, 3 shows money paid as 实付, and 0 shows order amount as 待付. For example,
            // status 2 with goods amount 199 renders 实付￥199, with the number enlarged and dark
            // grey through Html.fromHtml.
            if (mValues.get(position).getStatus()==1){
                ((MyOrderAdapter)holder).tv_price.setText(Html.fromHtml("实退"+"<font color= '#333333'>￥<big>"+mValues.get(position).getMoneyPaid() +  "</big></font> "));
            }else if (mValues.get(position).getStatus() == 2) {
                ((MyOrderAdapter)holder).tv_price.setText(Html.fromHtml("实付"+"<font color= '#333333'>￥<big>"+mValues.get(position).getGoodsAmount() +  "</big></font> "));
            } else if (mValues.get(position).getStatus() == 3 ){
                ((MyOrderAdapter)holder).tv_price.setText(Html.fromHtml("实付"+"<font color= '#333333'>￥<big>"+mValues.get(position).getMoneyPaid() +  "</big></font> "));
            }else if (mValues.get(position).getStatus() ==0){
                ((MyOrderAdapter)holder).tv_price.setText(Html.fromHtml("待付"+"<font color= '#333333'>￥<big>"+mValues.get(position).getOrderAmount() +  "</big></font> "));
            }
            ((MyOrderAdapter)holder).tv_couse_count.setText(mValues.get(position).getGoods().getCourseNum() + "门");
            ((MyOrderAdapter)holder).tv_couse_time.setText("共" + mValues.get(position).getGoods().getLessonNum() + "课时");
            ((MyOrderAdapter)holder).tv_validity_time.setText(mValues.get(position).getGoods().getExpire() + "有效期");

            // The raw add time is formatted by TimeTools.parseTimeDianfen and then given the " 下单"
            // suffix.
            String addTime = mValues.get(position).getAddTime();
            String s = TimeTools.parseTimeDianfen(addTime);
            ((MyOrderAdapter)holder).time.setText(s + " 下单");
            ((MyOrderAdapter)holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row listener receives the position as a String, while the cancel
                    // listener below receives it as an int.
                    if (mlistener != null)
                        mlistener.onDialogClick("" + mposition);
                }
            });

                ((MyOrderAdapter)holder).tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the unpaid layout wires a cancel handler; rows built from the
                        // second layout get no cancel listener.
                        if (childlistener != null)
                            childlistener.onDialogClick(mposition);
                    }
                });

        }else if(holder instanceof MyOrderAdapter2){
            ((MyOrderAdapter2)holder).tv_title.setText(mValues.get(position).getGoods().getName());
            ((MyOrderAdapter2)holder).tv_buy.setText(mValues.get(position).getStatusNote());
            // Uses the same status-to-price mapping as the unpaid branch, though in practice this
            // holder only receives nonzero statuses.
            if (mValues.get(position).getStatus()==1){
                ((MyOrderAdapter2)holder).tv_price.setText(Html.fromHtml("实退"+"<font color= '#333333'>￥<big>"+mValues.get(position).getMoneyPaid() +  "</big></font> "));
            }else if (mValues.get(position).getStatus() == 2) {
                ((MyOrderAdapter2)holder).tv_price.setText(Html.fromHtml("实付"+"<font color= '#333333'>￥<big>"+mValues.get(position).getGoodsAmount() +  "</big></font> "));
            } else if (mValues.get(position).getStatus() == 3 ){
                ((MyOrderAdapter2)holder).tv_price.setText(Html.fromHtml("实付"+"<font color= '#333333'>￥<big>"+mValues.get(position).getMoneyPaid() +  "</big></font> "));
            }else if (mValues.get(position).getStatus() ==0){//待付
                ((MyOrderAdapter2)holder).tv_price.setText(Html.fromHtml("待付"+"<font color= '#333333'>￥<big>"+mValues.get(position).getOrderAmount() +  "</big></font> "));
            }
            ((MyOrderAdapter2)holder).tv_couse_count.setText("含" + mValues.get(position).getGoods().getCourseNum() + "门");
            ((MyOrderAdapter2)holder).tv_couse_time.setText("共" + mValues.get(position).getGoods().getLessonNum() + "课时");
            ((MyOrderAdapter2)holder).tv_validity_time.setText(mValues.get(position).getGoods().getExpire() + "有效期");
            String addTime = mValues.get(position).getAddTime();
            String s = TimeTools.parseTimeDianfen(addTime);
            ((MyOrderAdapter2)holder).time.setText(s + " 下单");
            ((MyOrderAdapter2)holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mlistener != null)
                        mlistener.onDialogClick("" + mposition);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only status 0 maps to type1; any other value, including unknown codes, maps to type2.
        int type = mValues.get(position).getStatus();
        if (type == 0) { //待付款
            return type1;
        } else {
            return type2;
        }

    }

    /**
     * Stays null until the OnDialogListener overload is called, and row taps are ignored until
     * then.
     */
    private OnDialogListener mlistener;

    public interface OnDialogListener {
        void onDialogClick(String value);
    }

    /**
     * Two overloads share this name and differ only by parameter type, so passing a bare null
     * literal would not compile as ambiguous.
     */
    public void setOnDialogListener(OnDialogListener dialogListener) {
        this.mlistener = dialogListener;
    }

    /**
     * Set through the OnDialogChildListener overload; cancel taps are ignored while it is null.
     */
    private OnDialogChildListener childlistener;

    public interface OnDialogChildListener {
        void onDialogClick(int value);
    }

    public void setOnDialogListener(OnDialogChildListener dialogListener) {
        this.childlistener = dialogListener;
    }

}
