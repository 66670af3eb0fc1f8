/*
 * Lists push messages in rows built on a swipe menu layout, each showing title, description and a
 * friendly form of its add time. setData swaps in a new list and asks the view to redraw. Row
 * views are reused through a ViewHolder tag. Taps on the content area and on the delete button
 * each report the row position to their own listener, and a delete tap first closes the swipe
 * menu.
 */
package com.cyvolix.newindex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.bean.MesgResponBean;
import com.cyvolix.until.TimeTools;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MesgAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MesgResponBean.DataBean.PushListBean> list;//消息列表的集合

    private Context context;

    public MesgAdapter(Context context, List<MesgResponBean.DataBean.PushListBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list reference without copying it, then notifies so getCount and getView read
     * the new list. A null argument would make getCount throw.
     */
    public void setData(List<MesgResponBean.DataBean.PushListBean> mdata){
        list = mdata;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View finalCloseView = null;
        if (convertView == null) {
            // Passing parent with false builds layout params from the list but leaves attaching to
            // it.
            convertView = inflater.inflate(R.layout.mesg_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.btn_top = (Button) convertView.findViewById(R.id.btnTop);
            holder.btn_delete = (Button) convertView.findViewById(R.id.btnDelete);
            convertView.setTag(holder);
        }

        if(0 == 0){
            finalCloseView = convertView;
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Both values are final so the listeners below capture this row. Each bind replaces the
        // listeners, so a reused view reports its current position.
        final MesgResponBean.DataBean.PushListBean pushListBean = list.get(position);

        holder.tv_title.setText(pushListBean.getMsgTitle());
        holder.tv_desc.setText(pushListBean.getMsgDesc());

        // Calls delete on mOnClckItem with the position. Nothing happens while that listener is
        // unset.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  if (mOnClckItem != null){
                      mOnClckItem.delete(position);
                  }
            }
        });

        // The text from TimeTools.parseTimeDian must match yyyy-MM-dd HH:mm:ss or parse throws. On
        // failure only the stack trace is printed and tv_time keeps its old text, which on a
        // reused row is the previous message's time.
        String addTime = pushListBean.getAddTime();
        String s1 = TimeTools.parseTimeDian(addTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(s1);
            String s2 = TimeTools.formatFriendlyzidingyi(date);
            holder.tv_time.setText(s2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        final View finalCloseView1 = finalCloseView;
        // The cast requires the root of mesg_item to be a SwipeMenuLayout. quickClose runs before
        // delItemListener, so the menu is shut before the listener acts on the position.
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuLayout)finalCloseView1).quickClose();
                if (delItemListener != null){
                    delItemListener.delete(position);
                }
            }
        });
        return convertView;
    }

    public DeleteItem delItemListener;

    public void setDelItemListener(DeleteItem delItemListener) {
        this.delItemListener = delItemListener;
    }

    public OnClckItem mOnClckItem;

    public void setOnClckItemListener(OnClckItem delItemListener) {
        this.mOnClckItem = delItemListener;
    }


    public interface DeleteItem {

        void delete(int positon);
    }

    public interface OnClckItem {

        void delete(int positon);
    }

    static class ViewHolder{
        LinearLayout ll_content;
        TextView tv_title;
        Button btn_top;
        Button btn_delete;
        TextView tv_desc;
        TextView tv_time;
        TextView tv_delete;
    }
}
