/*
 * Same home feed adapter as IndexAdapter, mapping each ListBeanX section's type string to a
 * banner, live-list or goods-list row. In this copy the ad banner's image and its click both read
 * the first entry of the section's list directly. An ad section therefore needs at least one
 * entry.
 */
package com.cyvolix.newindex.adapter.indexadapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolix.R;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.bean.IndexListBean;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.newindex.until.RecycleviewParamUntil;
import com.cyvolix.until.glideuntil.GlideUtil;

import java.util.List;

public class IndexAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity mContext;
    private List<IndexListBean.DataBean.ListBeanX> mValues;
    private LayoutInflater layoutInflater;
    // 类型一
    private static final int type1 = 1;
    // 类型2
    private static final int type2 = 2;
    // 类型3
    private static final int type3 = 3;
    // 类型4
    private static final int type4 = 4;


    public IndexAdapter2(FragmentActivity context, List<IndexListBean.DataBean.ListBeanX> mValues) {
        this.mContext = context;
        this.mValues = mValues;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the section list without notifying; call notifyDataSetChanged or a similar method
     * afterwards so the rows are rebuilt.
     */
    public void setmValues(List<IndexListBean.DataBean.ListBeanX> mValues) {
        this.mValues = mValues;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View type 0, produced for unrecognised type strings, has no case of its own and lands on
        // the default live-style holder.
        switch (viewType) {
            case type1:
            case type2:
                holder = new IndexFramentViewHolderType2(layoutInflater.inflate(R.layout.newindex_item2_rv, parent, false));
                break;
            case type3:
                holder = new IndexFramentViewHolderType3(layoutInflater.inflate(R.layout.newindex_item_rv, parent, false));
                break;
            case type4:
                holder = new IndexFramentViewHolderType4(layoutInflater.inflate(R.layout.newindex_item_rv, parent, false));
                break;
            default:
                holder = new IndexFramentViewHolderType3(layoutInflater.inflate(R.layout.newindex_item_rv, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int mposition = position;
        if (holder instanceof IndexFramentViewHolderType2) {
            // Requires getList() to be non-null and non-empty, or get(0) throws during the bind.
            String image = mValues.get(position).getList().get(0).getImage();
            GlideUtil.intobanner(mContext, image, ((IndexFramentViewHolderType2) holder).live_ImageView);
            ((IndexFramentViewHolderType2) holder).live_ImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The section is re-read through mposition when tapped, so if setmValues
                    // swapped the list meanwhile, the tap uses the new list at that index.
                    Intent ii = new Intent(mContext, CommonWebActivity.class);
                    ii.putExtra("ad", mValues.get(mposition).getList().get(0).getUrl());
                    ii.putExtra("type", "3");
                    mContext.startActivity(ii);
                }
            });

        } else if (holder instanceof IndexFramentViewHolderType3) {
            ((IndexFramentViewHolderType3) holder).title.setText(mValues.get(position).getName());
            // Each bind builds a fresh inner adapter over the section's entries after configuring
            // the nested list.
            RecycleviewParamUntil.setLLRecycleviewParam(mContext, ((IndexFramentViewHolderType3) holder).live_rv);
            final List<IndexListBean.DataBean.ListBeanX.ListBean> list = mValues.get(position).getList();
            liveAdapter rowAdapter = new liveAdapter(R.layout.newindex_item_live_item, list);
            ((IndexFramentViewHolderType3) holder).live_rv.setAdapter(rowAdapter);

        } else if (holder instanceof IndexFramentViewHolderType4) {
            ((IndexFramentViewHolderType4) holder).title.setText(mValues.get(position).getName());
            RecycleviewParamUntil.setLLRecycleviewParam(mContext, ((IndexFramentViewHolderType4) holder).live_rv);
            final List<IndexListBean.DataBean.ListBeanX.ListBean> list = mValues.get(position).getList();
            recommendAdapter rowAdapter = new recommendAdapter(R.layout.newindex_item_recommend_item, list);
            ((IndexFramentViewHolderType4) holder).live_rv.setAdapter(rowAdapter);
            //商品推荐
            rowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent i = new Intent(mContext, ClassDetailCommodityActivity.class);
                    i.putExtra("goodid", "" + list.get(position).getId());
                    mContext.startActivity(i);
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
        String type = mValues.get(position).getType();
        // For example, a section of type "Live" yields 3 and so a Type3 holder, while "banner"
        // yields 0 and also gets a Type3 holder through the default case.
        return type.equalsIgnoreCase("live") ? type3 : type.equalsIgnoreCase("goods") ? type4 : type.equalsIgnoreCase("ad") ? type2 : 0;
    }
}
