/*
 * Shows a list of purchased-content groups where each row holds its own nested list.
 * getItemViewType reads each group's type string, and onCreateViewHolder turns it into one of two
 * holders that inflate the same row layout. onBindViewHolder then fills the holder's live_rv with
 * a liveMyCouseAdapter for live groups or a MyCousevideoAdapter for course groups, each fed the
 * group's inner list. The same group list backs the count, type and bind calls.
 */
package com.cyvolix.newindex.adapter.buycouse;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvolix.R;
import com.cyvolix.newindex.bean.NewMyCouseBean;
import com.cyvolix.newindex.until.RecycleviewParamUntil;

import java.util.List;

public class BuyCouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private FragmentActivity mContext;
    private static final int type3=3;
    private static final int type4=4;
    private List<NewMyCouseBean.DataBean.ListBeanX> mValues;
    private LayoutInflater layoutInflater;
    public BuyCouseAdapter(FragmentActivity context, List<NewMyCouseBean.DataBean.ListBeanX> mValues) {
        this.mContext=context;
        this.mValues=mValues;

        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter afterwards, or RecyclerView
     * keeps using stale counts and positions.
     */
    public void setmValues(List<NewMyCouseBean.DataBean.ListBeanX> mValues) {
        this.mValues = mValues;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType) {

            case type3:
                holder = new IndexFramentViewHolderType3(layoutInflater.inflate(R.layout.mycouse_item_rv, parent, false));
                break;
            case type4:
                holder = new IndexFramentViewHolderType4(layoutInflater.inflate(R.layout.mycouse_item_rv, parent, false));
                break;
            // View type 0, which getItemViewType returns for any unmatched type string, lands
            // here, so unknown groups render as live groups.
            default:
                holder = new IndexFramentViewHolderType3(layoutInflater.inflate(R.layout.mycouse_item_rv, parent, false));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A fresh inner adapter is built on every bind, so a recycled row never keeps the previous
        // group's items.
        if (holder instanceof IndexFramentViewHolderType3) {
            RecycleviewParamUntil.setLLRecycleviewParam(mContext,((IndexFramentViewHolderType3) holder).live_rv);

            List<NewMyCouseBean.DataBean.ListBeanX.ListBean> list= mValues.get(position).getList();

            liveMyCouseAdapter courseAdapter=new liveMyCouseAdapter(R.layout.newindex_item_live_item,list);
            ((IndexFramentViewHolderType3) holder).live_rv.setAdapter(courseAdapter);

        }else  if (holder instanceof IndexFramentViewHolderType4) {
            RecycleviewParamUntil.setLLRecycleviewParam(mContext,((IndexFramentViewHolderType4) holder).live_rv);

            List<NewMyCouseBean.DataBean.ListBeanX.ListBean> list= mValues.get(position).getList();

            MyCousevideoAdapter courseAdapter=new MyCousevideoAdapter(R.layout.reco_item_layout,list);
            ((IndexFramentViewHolderType4) holder).live_rv.setAdapter(courseAdapter);
        }

    }

    @Override
    public int getItemCount() {

        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matching ignores case, so "LIVE" or "Course" also match; the type must not be null,
        // since equalsIgnoreCase is called on it.
        String type= mValues.get(position).getType();
        if (type.equalsIgnoreCase("live")){
           return type3;
        }if (type.equalsIgnoreCase("course")){
           return type4;
        }
        return 0;
    }
}
