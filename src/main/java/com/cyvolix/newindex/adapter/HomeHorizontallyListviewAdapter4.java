/*
 * Feeds a horizontal list with one row per teacher of a collection entry, showing nickname and
 * avatar. Row views are reused: the first bind inflates the item layout and stores its views in a
 * ViewHolder tag, and later binds read the tag and only refresh text, image and click handler.
 * Each row's root forwards taps to the OnDialogListener field, which setOnDialogListener fills.
 */
package com.cyvolix.newindex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.ModeBean.CollageReponseBean;
import com.cyvolix.until.glideuntil.GlideUtil;

import java.util.List;

/**
 * 讲师头像横向列表的适配器
 */
public class HomeHorizontallyListviewAdapter4 extends BaseAdapter {

    private Context mContext;

    /**
     * Assigned straight from the constructor argument. getCount reports its size, so it must be
     * non-null before the list view first asks for rows.
     */
    private List<CollageReponseBean.DataBean.CollectionListBean.TeachersBean> myModeList;

    public HomeHorizontallyListviewAdapter4(Context context, List<CollageReponseBean.DataBean.CollectionListBean.TeachersBean> myModeList) {
        this.myModeList = myModeList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return myModeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; row data is only reachable through the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null root means the item's own layout_ attributes are ignored when it is inflated.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.index_horizontally_listview_item, null);

            holder.municipal_text = (TextView) convertView.findViewById(R.id.municipal_text);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.rootview = (LinearLayout) convertView.findViewById(R.id.rootview);

            // Storing the holder lets the else branch recover the views without another lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.municipal_text.setText(myModeList.get(position).getNickname());
        GlideUtil.intoTeacherAcatar(mContext, myModeList.get(position).getAvatar(), holder.iv_pic);
        // Rebinding sets a fresh listener, so a reused view never keeps an old one. No row
        // position reaches the listener, and a missing listener makes the tap a no-op.
        holder.rootview.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mlistener != null){

                    mlistener.onDialogClick("");
                }
            }
        });
        return convertView;
    }

    public void setOnDialogListener(HomeHorizontallyListviewAdapter4.OnDialogListener listener){
        mlistener = listener;
    }

    private HomeHorizontallyListviewAdapter4.OnDialogListener mlistener;

    static final class ViewHolder {
        TextView municipal_text;
        ImageView iv_pic;
        LinearLayout rootview;
    }

    public interface OnDialogListener{
        void onDialogClick(String specialPrice);
    }
}
