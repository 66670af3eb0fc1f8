/*
 * Shows the classes held in the public mList field as rows with a network-loaded image, a name and
 * a description. getCount reads mList's class list, and getView fills a recycled reco_item_layout
 * row through a ViewHolder, loading the image through the shared ImageLoader from
 * ImageCacheManager.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyvolix.R;
import com.cyvolix.network.bean.ClassList;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.network.imagecache.ImageCacheManager;

public class HistoryAdapter extends BaseAdapter {

    /**
     * Assigned from outside; getCount treats a null list, or a null class list, as empty.
     */
    public ClassList mList = null;

    private Context context;

    private LayoutInflater mInflater;

    public HistoryAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null || mList.getClasses() == null ? 0 : mList.getClasses().size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the whole ClassList for any position; a row's own entry is
        // mList.getClasses().get(position).
        return mList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // getCount is 0 in this case, so the list does not normally ask for a view here.
        if (mList == null || mList.getClasses().size() <= 0) {
            return null;
        }

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.reco_item_layout, null);
            holder = new ViewHolder();
            holder.mImage = (NetworkImageView) convertView.findViewById(R.id.img_msg_item);
            holder.mName = (TextView) convertView.findViewById(R.id.name_msg_item);
            holder.mInfo = (TextView) convertView.findViewById(R.id.info_msg_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        XClass tclass = (XClass) mList.getClasses().get(position);
        // The error drawable is set before the URL, so a failed load shows the network-unavailable
        // image.
        holder.mImage.setErrorImageResId(R.drawable.sapi_icon_network_unavailable);
        holder.mImage.setImageUrl(tclass.getImageurl(), ImageCacheManager.getInstance()
                .getImageLoader());

        holder.mName.setText(tclass.getName());
        holder.mInfo.setText(tclass.getDescr());

        return convertView;
    }

    private static class ViewHolder {
        NetworkImageView mImage;
        TextView mName;
        TextView mInfo;
    }
}
