/*
 * Adapts a list of teacher entries for a horizontally scrolling list, showing each teacher's
 * nickname and avatar. getView reuses rows through a ViewHolder kept in the view tag. Every row's
 * root forwards taps to the single itemListener registered with setOnDialogListener.
 */
package com.cyvolix.newindex.adapter.indexadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.bean.IndexListBean;
import com.cyvolix.until.glideuntil.GlideUtil;

import java.util.List;

public class HomeHorizontallyListviewAdapter extends BaseAdapter {

    private List<IndexListBean.DataBean.ListBeanX.ListBean.TeachersBean> myModeList;

    private Context mContext;


    public HomeHorizontallyListviewAdapter(Context mContext, List<IndexListBean.DataBean.ListBeanX.ListBean.TeachersBean> myModeList) {
        this.myModeList = myModeList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is held by reference and used as is, so it must be
        // non-null.
        return myModeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so entry data cannot be read back through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a brand-new row: inflate it, look up the three views once and
        // store them in the tag; a recycled row hands them back from the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.index_horizontally_listview_item, null);
            holder.municipal_text = (TextView) convertView.findViewById(R.id.municipal_text);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.rootview = (LinearLayout) convertView.findViewById(R.id.rootview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.municipal_text.setText(myModeList.get(position).getNickname());
        GlideUtil.intoTeacherAcatar(mContext, myModeList.get(position).getAvatar(), holder.iv_pic);
        // The click handler is replaced on each bind and reads mlistener at tap time, so a
        // listener registered after the rows are shown still receives taps; it passes an empty
        // string, not the position.
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    mlistener.onDialogClick("");
                }
            }
        });
        return convertView;
    }


    // 创建一个ViewHolder进行数据存储
    static final class ViewHolder {
        TextView municipal_text;
        ImageView iv_pic;
        LinearLayout rootview;

    }

    private itemListener mlistener;

    public void setOnDialogListener(itemListener dialogListener) {
        mlistener = dialogListener;
    }

    public interface itemListener {
        void onDialogClick(String item);
    }

}
