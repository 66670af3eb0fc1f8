/*
 * Shows coupon beans in a RecyclerView and picks each row's layout from the coupon's isValid
 * value. getItemViewType passes isValid straight to onCreateViewHolder, which maps it to one of
 * two holder classes. onBindViewHolder then branches on the holder class rather than the value,
 * and fills both kinds with the same money, threshold and validity text. The list comes from the
 * constructor or setmValues, is held by reference and must be non-null, since getItemCount calls
 * size on it. Row taps are passed to the single listener set by setOnItemClickListener.
 */
package com.cyvolix.newindex.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.bean.CouponResponBean;
import com.cyvolix.until.TimeTools;

import java.util.List;

public class CouponingDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FragmentActivity mContext;
    private List<CouponResponBean.DataBean.CouponListBean> mValues;
    /**
     * View type codes compared against getIsValid: 0 selects the discount_coupon_item2 layout and
     * 1 selects discount_coupon_item.
     */
    private final static int type1 = 0;
    private final static int type2 = 1;
    private final LayoutInflater layoutInflater;

    public CouponingDialogAdapter(FragmentActivity context, List<CouponResponBean.DataBean.CouponListBean> mValues) {
        mContext = context;
        this.mValues = mValues;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference and calls no notify method, so the caller must trigger a
     * refresh before RecyclerView shows the new rows.
     */
    public void setmValues(List<CouponResponBean.DataBean.CouponListBean> mValues) {
        this.mValues = mValues;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any isValid other than 0 or 1 reaches the default case, which still builds an
        // IndexFramentViewHolderType3 but inflates newindex_item_rv, so that holder's findViewById
        // lookups run against that layout.
        switch (viewType) {
            case type1:
                holder = new CouponingDialogAdapter.IndexFramentViewHolderType3(layoutInflater.inflate(R.layout.discount_coupon_item2, parent, false));
                break;
            case type2:
                holder = new CouponingDialogAdapter.IndexFramentViewHolderType4(layoutInflater.inflate(R.layout.discount_coupon_item, parent, false));
                break;
            default:
                holder = new CouponingDialogAdapter.IndexFramentViewHolderType3(layoutInflater.inflate(R.layout.newindex_item_rv, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is copied at bind time, so a tap reports the index the row had when it was
        // last bound, even if items moved later without a rebind.
        final int clickposition = position;
        // Both branches write the same text: money 20 gives the title "20元专享优惠券" and the price
        // "20".
        if (holder instanceof CouponingDialogAdapter.IndexFramentViewHolderType3) {
            ((CouponingDialogAdapter.IndexFramentViewHolderType3) holder).tv_title.setText(mValues.get(position).getMoney() + "元专享优惠券");
            ((CouponingDialogAdapter.IndexFramentViewHolderType3) holder).tv_price.setText(mValues.get(position).getMoney() + "");
            // A minimum amount of 0 shows "全价位可用"; otherwise the threshold is embedded, so 100
            // gives "满100可用". The validity line joins the parsed start and end times with "至".
            if (mValues.get(position).getMinAmount() == 0) {
                ((CouponingDialogAdapter.IndexFramentViewHolderType3) holder).tv_watchtime.setText("全价位可用");
            } else {
                ((CouponingDialogAdapter.IndexFramentViewHolderType3) holder).tv_watchtime.setText("满" + mValues.get(position).getMinAmount() + "可用");
            }
            ((CouponingDialogAdapter.IndexFramentViewHolderType3) holder).tv_time.setText(TimeTools.parseTimeSpot(mValues.get(position).getValidDateStart()) + "至" + TimeTools.parseTimeSpot(mValues.get(position).getValidDateEnd()));
            ((CouponingDialogAdapter.IndexFramentViewHolderType3) holder).ll_rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, not when the row is bound, so one
                    // set after binding still gets clicks; with none set the tap does nothing.
                    if (mClickListener != null) {
                        mClickListener.onItemClick(v, clickposition);
                    }
                }
            });

        } else if (holder instanceof CouponingDialogAdapter.IndexFramentViewHolderType4) {
            ((CouponingDialogAdapter.IndexFramentViewHolderType4) holder).tv_title.setText(mValues.get(position).getMoney() + "元专享优惠券");
            ((CouponingDialogAdapter.IndexFramentViewHolderType4) holder).tv_price.setText(mValues.get(position).getMoney() + "");
            if (mValues.get(position).getMinAmount() == 0) {
                ((CouponingDialogAdapter.IndexFramentViewHolderType4) holder).tv_watchtime.setText("全价位可用");
            } else {
                ((CouponingDialogAdapter.IndexFramentViewHolderType4) holder).tv_watchtime.setText("满" + mValues.get(position).getMinAmount() + "可用");
            }
            ((CouponingDialogAdapter.IndexFramentViewHolderType4) holder).tv_time.setText(TimeTools.parseTimeSpot(mValues.get(position).getValidDateStart()) + "至" + TimeTools.parseTimeSpot(mValues.get(position).getValidDateEnd()));
            ((CouponingDialogAdapter.IndexFramentViewHolderType4) holder).ll_rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(v, clickposition);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw isValid value is the view type, so it alone decides which case of
        // onCreateViewHolder builds this row.
        int isValid = mValues.get(position).getIsValid();
        return isValid;
    }

    /**
     * Holder for type 1 rows. Its clickable root is found by R.id.cardview and cast to
     * RelativeLayout, so the layout needs a RelativeLayout with that id.
     */
    static class IndexFramentViewHolderType4 extends RecyclerView.ViewHolder {
        public TextView tv_price;
        public TextView tv_title;
        public TextView tv_watchtime;
        public TextView tv_time;
        public RelativeLayout ll_rootview;

        public IndexFramentViewHolderType4(View itemView) {
            super(itemView);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_watchtime = (TextView) itemView.findViewById(R.id.tv_watchtime);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ll_rootview = (RelativeLayout) itemView.findViewById(R.id.cardview);
        }

    }

    /**
     * Holder for type 0 rows and for unmatched view types. It makes the same lookups as
     * IndexFramentViewHolderType4, plus iv_already_choosed.
     */
    static class IndexFramentViewHolderType3 extends RecyclerView.ViewHolder {
        public TextView tv_price;
        public TextView tv_title;
        public TextView tv_watchtime;
        public TextView tv_time;
        public ImageView iv_already_choosed;
        public RelativeLayout ll_rootview;

        public IndexFramentViewHolderType3(View itemView) {
            super(itemView);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_watchtime = (TextView) itemView.findViewById(R.id.tv_watchtime);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_already_choosed = (ImageView) itemView.findViewById(R.id.iv_already_choosed);
            ll_rootview = (RelativeLayout) itemView.findViewById(R.id.cardview);
        }

    }

    /**
     * item回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mClickListener;

    /**
     * Replaces any earlier listener; passing null stops click reporting.
     */
    public void setOnItemClickListener(CouponingDialogAdapter.OnItemClickListener listener) {
        mClickListener = listener;
    }

}
