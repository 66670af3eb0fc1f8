/*
 * Feeds a horizontal list with one row per teacher from the goods data, showing each teacher's
 * nickname and avatar. getView reuses row views through a ViewHolder stored as the view's tag.
 * Every row's root sends taps to one shared OnDialogListener, set with setOnDialogListener. The
 * list is kept by reference, so rows show whatever the caller's list holds when the view next asks
 * for them.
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
import com.cyvolix.newindex.bean.Goodbean;
import com.cyvolix.until.glideuntil.GlideUtil;

import java.util.List;

/**
 * 讲师头像横向列表的适配器
 */
public class HomeHorizontallyListviewAdapter2 extends BaseAdapter {

    private Context mContext;

    /**
     * Held by reference from the constructor and never copied. It must not be null, because
     * getCount and getView read it directly.
     */
    private List<Goodbean.DataBean.GoodsListBean.TeachersBean> myModeList;

    public HomeHorizontallyListviewAdapter2(Context context, List<Goodbean.DataBean.GoodsListBean.TeachersBean> myModeList) {
        this.myModeList = myModeList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return myModeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so the teacher for a row has to be taken from the list
        // itself.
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
            // With a null parent, the layout_ attributes on the item root are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.index_horizontally_listview_item, null);

            holder.municipal_text = (TextView) convertView.findViewById(R.id.municipal_text);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.rootview = (LinearLayout) convertView.findViewById(R.id.rootview);

            // The tag set here lets a reused view skip the findViewById lookups on later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.municipal_text.setText(myModeList.get(position).getNickname());
        GlideUtil.intoTeacherAcatar(mContext, myModeList.get(position).getAvatar(), holder.iv_pic);
        // A new listener is set on each bind. It passes the same argument whichever row is tapped,
        // and it does nothing until setOnDialogListener has been called.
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

    public void setOnDialogListener(HomeHorizontallyListviewAdapter2.OnDialogListener listener){
        mlistener = listener;
    }

    private HomeHorizontallyListviewAdapter2.OnDialogListener mlistener;

    static final class ViewHolder {
        TextView municipal_text;
        ImageView iv_pic;
        LinearLayout rootview;
    }

    public interface OnDialogListener{
        void onDialogClick(String specialPrice);
    }
}
