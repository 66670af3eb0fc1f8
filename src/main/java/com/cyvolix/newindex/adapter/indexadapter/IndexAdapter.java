/*
 * Drives the home feed RecyclerView: each ListBeanX section is mapped by its type string to a view
 * type, and each view type to a holder. Ad sections show the first entry's image as a banner that
 * opens CommonWebActivity; live sections fill a nested list through liveAdapter; goods sections
 * fill a nested list through recommendAdapter, whose taps open ClassDetailCommodityActivity. The
 * activity passed in serves both as the inflation context and to start those screens.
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

public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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


    public IndexAdapter(FragmentActivity context, List<IndexListBean.DataBean.ListBeanX> mValues) {
        this.mContext = context;
        this.mValues = mValues;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller needs to call a
     * notify method afterwards for the new sections to appear.
     */
    public void setmValues(List<IndexListBean.DataBean.ListBeanX> mValues) {
        this.mValues = mValues;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Cases 1 and 2 share the banner layout, and any other value, including the 0 that
        // getItemViewType returns for unrecognised strings, falls back to the live-style holder.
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
        // Position is copied into a final local so the click listener can reach the section; since
        // the listener reads mValues when tapped, it uses the list current at that moment.
        final int mposition = position;
        if (holder instanceof IndexFramentViewHolderType2) {
            // An ad section with a null or empty entry list throws here; the catch leaves the
            // banner unloaded instead of failing the bind.
            try {
                String image = mValues.get(position).getList().get(0).getImage();
                GlideUtil.intobanner(mContext, image, ((IndexFramentViewHolderType2) holder).live_ImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((IndexFramentViewHolderType2) holder).live_ImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<IndexListBean.DataBean.ListBeanX.ListBean> adList = mValues.get(mposition).getList();
                    // The same guard at tap time: with no entries the tap does nothing.
                    if (adList == null || adList.isEmpty()) {
                        return;
                    }
                    Intent ii = new Intent(mContext, CommonWebActivity.class);
                    // "ad" carries the first entry's URL and "type" is the fixed string "3".
                    ii.putExtra("ad", adList.get(0).getUrl());
                    ii.putExtra("type", "3");
                    mContext.startActivity(ii);
                }
            });
        } else if (holder instanceof IndexFramentViewHolderType3) {
            ((IndexFramentViewHolderType3) holder).title.setText(mValues.get(position).getName());
            // The nested list is configured through RecycleviewParamUntil before a new liveAdapter
            // is set, so every bind replaces the previous inner adapter.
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
                    // The id goes out as a String extra under "goodid" by concatenating it with an
                    // empty string.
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
        // Matching ignores case, e.g. "LIVE" gives 3, "Goods" gives 4, "ad" gives 2 and "video"
        // gives 0; the type must be non-null.
        String type = mValues.get(position).getType();
        return type.equalsIgnoreCase("live") ? type3 : type.equalsIgnoreCase("goods") ? type4 : type.equalsIgnoreCase("ad") ? type2 : 0;
    }
}
