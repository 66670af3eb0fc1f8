/*
 * Feeds a horizontal list with one row per teacher in a search result, showing each teacher's
 * nickname and avatar loaded through GlideUtil. getView inflates a row only when no view is handed
 * back for reuse. Otherwise it takes the ViewHolder from the view's tag and rebinds it. Taps on
 * any row's root go to the single OnDialogListener given to setOnDialogListener.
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
import com.cyvolix.newindex.bean.NewSearchResponseBean;
import com.cyvolix.until.glideuntil.GlideUtil;

import java.util.List;

/**
 * 讲师头像横向列表的适配器
 */
public class HomeHorizontallyListviewAdapter3 extends BaseAdapter {

    private Context mContext;

    /**
     * Kept by reference as passed in. A null list makes getCount and getView throw, and later
     * changes to it show after the view refreshes.
     */
    private List<NewSearchResponseBean.DataBean.GoodsBean.TeachersBean> myModeList;

    public HomeHorizontallyListviewAdapter3(Context context, List<NewSearchResponseBean.DataBean.GoodsBean.TeachersBean> myModeList) {
        this.myModeList = myModeList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return myModeList.size();
    }

    @Override
    public Object getItem(int position) {
        // No row object is exposed; callers must index the list themselves.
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
            // The root is not attached to parent, and its layout_ attributes are dropped because
            // no parent is passed.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.index_horizontally_listview_item, null);

            holder.municipal_text = (TextView) convertView.findViewById(R.id.municipal_text);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.rootview = (LinearLayout) convertView.findViewById(R.id.rootview);

            convertView.setTag(holder);
        } else {
            // Only views created in the branch above carry a ViewHolder tag, which is why this
            // cast holds.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.municipal_text.setText(myModeList.get(position).getNickname());
        GlideUtil.intoTeacherAcatar(mContext, myModeList.get(position).getAvatar(), holder.iv_pic);
        // The listener is replaced on every bind. Before setOnDialogListener is called a tap is
        // ignored, and after it every row sends the same argument.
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

    public void setOnDialogListener(HomeHorizontallyListviewAdapter3.OnDialogListener listener){
        mlistener = listener;
    }

    private HomeHorizontallyListviewAdapter3.OnDialogListener mlistener;

    static final class ViewHolder {
        TextView municipal_text;
        ImageView iv_pic;
        LinearLayout rootview;
    }

    public interface OnDialogListener{
        void onDialogClick(String specialPrice);
    }
}
