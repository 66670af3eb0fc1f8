/*
 * RecyclerView adapter for a list of information items. getItemViewType returns type1 for every
 * position, so onCreateViewHolder builds a ToutiaoViewHolderType1 each time. onBindViewHolder then
 * fills its title, category, relative time and read count, and sends taps on the type_1 layout to
 * the registered listener. The binding branches for the other holder types set nothing. The item
 * list and the listener are the only mutable state, and both are replaced through their setters.
 */
package com.cyvolix.newindex.adapter.toutiao;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolix.R;
import com.cyvolix.newindex.adapter.indexadapter.IndexFramentViewHolderType3;
import com.cyvolix.newindex.bean.TaotiaoBean;
import com.cyvolix.until.TimeTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ToutiaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The three view-type codes match the three holder classes; only type1 is ever returned by
     * getItemViewType.
     */
    private static final int type1 = 1;
    private static final int type2 = 2;
    private static final int type3 = 3;
    private FragmentActivity mContext;
    private List<TaotiaoBean.DataBean.InformationBean> mValues;
    private LayoutInflater layoutInflater;
    /**
     * Optional tap callback; while it is null, row taps do nothing.
     */
    private  myClickListener mlistener;

    public ToutiaoAdapter(FragmentActivity mContext, List<TaotiaoBean.DataBean.InformationBean> mValues) {
        this.mContext = mContext;
        this.mValues = mValues;
        layoutInflater = LayoutInflater.from(mContext);
    }


    /**
     * Swaps the backing list without any notify call, so the RecyclerView shows the new list only
     * after the caller triggers a notify.
     */
    public void setmValues(List<TaotiaoBean.DataBean.InformationBean> mValues) {
        this.mValues = mValues;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any code other than 1 to 3 falls back to IndexFramentViewHolderType3 inflated from
        // newindex_item_rv.
        switch (viewType) {
            case type1:
                holder = new ToutiaoViewHolderType1(layoutInflater.inflate(R.layout.toutiao_item_type1, parent, false));
                break;
            case type2:
                holder = new ToutiaoViewHolderType2(layoutInflater.inflate(R.layout.toutiao_item_type2, parent, false));
                break;
            case type3:
                holder = new ToutiaoViewHolderType3(layoutInflater.inflate(R.layout.toutiao_item_type3, parent, false));
                break;
            default:
                holder = new IndexFramentViewHolderType3(layoutInflater.inflate(R.layout.newindex_item_rv, parent, false));
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ToutiaoViewHolderType1) {
            ((ToutiaoViewHolderType1) holder).toutiao_title.setText(mValues.get(position).getTitle());
            ((ToutiaoViewHolderType1) holder).tv_resose.setText(mValues.get(position).getCategory());
            // The raw add time is first normalized by TimeTools.parseTimeDian into a string that
            // the "yyyy-MM-dd HH:mm:ss" pattern below must parse.
            String addTime = mValues.get(position).getAddTime();
            String s = TimeTools.parseTimeDian(addTime);
            // A new formatter is built on every bind and uses the device's default locale and time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date parse = sdf.parse(s);

                ((ToutiaoViewHolderType1) holder).time.setText(TimeTools.formatFriendlyzidingyi(parse));
            } catch (ParseException e) {
                // On a parse failure only the stack trace is printed, and the time text keeps
                // whatever this recycled holder showed before.
                e.printStackTrace();
            }
            ((ToutiaoViewHolderType1) holder).tv_readnum.setText("阅读 " + mValues.get(position).getView());
            ((ToutiaoViewHolderType1) holder).type_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final parameter captured at bind time, so the listener
                    // receives the index this row had when it was last bound.
                    if (mlistener != null) {
                        mlistener.onDialogClick(position);

                    }
                }
            });
        } else if (holder instanceof IndexFramentViewHolderType3) {

        } else if (holder instanceof ToutiaoViewHolderType2) {


        }
    }

    @Override
    public int getItemCount() {
        // mValues must be non-null here, because a null list throws a NullPointerException on
        // size().
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type1;
    }

    //自定义一个回调接口来实现Click事件
    public   interface myClickListener {
        /**
         * Receives the bound adapter position of the tapped row.
         */
        void onDialogClick(int postion);
    }

    //为外部公开设置该事件监听的方法
    public void setOnDialogListener(myClickListener dialogListener) {
        // Replaces any earlier listener; passing null stops taps from being forwarded.
        this.mlistener = dialogListener;
    }
}
