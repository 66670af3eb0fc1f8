/*
 * Builds a settings screen as a list of two sections, account and download, where each row is a
 * SetingCell holding a title and its own nested ListView of options. getView hands each row to the
 * Seting object at that position, which reuses or inflates the cell, attaches a new inner adapter
 * and click listener, and, for the download section, sizes the inner list to fit all its rows.
 * Clicks on inner rows log the user out through LoginManager or open the SD card and non-WiFi
 * settings activities. Whether a row is enabled is read by position from the static
 * SetingsBean.mList, not from this adapter's list.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolix.R;
import com.cyvolix.activity.SDCardSelectActivity;
import com.cyvolix.activity.UNWifiSetingActivity;
import com.cyvolix.bean.MyItemBean;
import com.cyvolix.bean.SetingsBean;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.ui.SetingCell;

import java.util.ArrayList;
import java.util.List;

public class SetingsAdapter extends BaseAdapter{
    public static final String TAG = "SetingsAdapter";
    
    private LayoutInflater mInflater;
    /**
     * Fixed at construction: position 0 is the account section and position 1 the download
     * section.
     */
    private List<Seting> mList;
    private Context context;
    
    public SetingsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mList = new ArrayList<Seting>();
        mList.add(new AccountSeting());
        mList.add(new DownloadSeting());
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Seting object = mList.get(position);
        if (object == null) {
            return null;        }
        // The recycled view is passed through as it is; each Seting casts it to SetingCell, which
        // works for either section because both inflate the same seting_cell layout.
        return object.createSetingView(convertView);
    }
    
    @Override
    public boolean isEnabled(int position) {
        // A position is disabled when the SetingsBean.mList entry at the same index has mID 0, so
        // that list needs at least as many entries as this adapter has rows.
        boolean enabled = super.isEnabled(position);
        if (SetingsBean.mList.get(position).mID == 0) {
            enabled = false;
        }
        return enabled;
    }

    /**
     * One settings section: name is its title, and createSetingView fills a recycled row or
     * inflates a new one for it.
     */
    private abstract class Seting {
        public String name;
        public abstract View createSetingView(View convertView);
    }
    
    private class ViewHolder {
        
    }

    private class ViewHolderBinder extends ViewHolder{
        Button btnBinder;
    }
    
    private View.OnClickListener mBtnBinderClickListener;
    public void setBinderClickListener(View.OnClickListener l) {
        mBtnBinderClickListener = l;
    }
    
    private class AccountSeting extends Seting {
        public AccountSeting() {
            name = "账号";
        }
        
        @Override
        public View createSetingView(View view) {
            SetingCell cell = (SetingCell)view;
            // Child lookups are needed only after a fresh inflate; a recycled cell already holds
            // mTxtName and mListView.
            if (cell == null) {
                cell = (SetingCell)mInflater.inflate(R.layout.seting_cell, null);
                cell.mTxtName = (TextView)cell.findViewById(R.id.seting_name);
                cell.mListView = (ListView)cell.findViewById(R.id.seting_list);               
            }
            cell.mTxtName.setText(name);
            // A new inner adapter and listener are set on every bind, replacing whatever a
            // recycled cell carried.
            AccountAdapter adapter = new AccountAdapter(context);
            cell.mListView.setAdapter(adapter);
            cell.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                        View view, int position,long id) {
                    // Position 0 is the single logout row that AccountAdapter adds with ID_LOGOUT.
                    if(0==position){
                        // Logs out only when a login object exists and reports being logged in;
                        // otherwise a toast tells the user they are not logged in yet.
                        if(LoginManager.getInstance().mUserLogin != null 
                                && LoginManager.getInstance().mUserLogin.isLogined()){
                            Log.d(TAG,"mBinderClickListener logined.");
                            LoginManager.getInstance().mUserLogin.logout();
                        }else {                           
                            Toast.makeText(context.getApplicationContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            return cell;
        }
        
    }
    
    private class DownloadSeting extends Seting {
        public DownloadSeting() {
            name = "播放下载";
        }
        
        @Override
        public View createSetingView(View view) {
            SetingCell cell = (SetingCell)view;
            if (cell == null) {
                cell = (SetingCell)mInflater.inflate(R.layout.seting_cell, null);
                cell.mTxtName = (TextView)cell.findViewById(R.id.seting_name);
                cell.mListView = (ListView)cell.findViewById(R.id.seting_list);               
            }
            cell.mTxtName.setText(name);
            final DownloadAdapter adapter = new DownloadAdapter(context);
            cell.mListView.setAdapter(adapter);
            cell.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                        View view, int position,long id) {
                    // Positions match DownloadAdapter's IDs: 0 opens the download path (SD card)
                    // picker and 1 opens the non-WiFi usage settings.
                    if(0==position){
                        Intent intent = new Intent(context,SDCardSelectActivity.class);
                        context.startActivity(intent);
                    }
                    if(1==position){
                        Intent intent = new Intent(context,UNWifiSetingActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
            
            // Stretches the inner ListView to the total height of its rows, so every option shows
            // inside the outer list.
            setHeight(adapter, cell.mListView);
            return cell;
        }
        
    }
    
    /**
     * Builds every row the adapter offers, measures it with measure(0, 0), which is an unspecified
     * spec, so each row reports its natural height, and sums the heights. For example, rows of 48
     * and 56 px give a 104 px list. The width is forced to MATCH_PARENT, and the list must already
     * have layout params or p is null.
     */
    public void setHeight(BaseAdapter a, ListView lv) {
        int h = 0;
        int cnt = a.getCount();
        for (int i = 0; i < cnt; i++) {
            View itemView = a.getView(i, null, lv);
            itemView.measure(0, 0);
            h += itemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams p = lv.getLayoutParams();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = h;
        lv.setLayoutParams(p);
    }
    
    private class DownloadAdapter extends SetingAdapter {
        public static final int ID_SET_SDCARD = 0;
        public static final int ID_SET_WIFI = 1;
        public DownloadAdapter(Context context) {
            super(context);
            // Rows keep insertion order, so each row's ID equals its position, and the click
            // listener in DownloadSeting relies on that.
            mList.add(new MyItemBean(R.drawable.settings_icon_14, "下载路径选择", R.drawable.classify_icon,ID_SET_SDCARD));
            mList.add(new MyItemBean(R.drawable.settings_icon_03, "非WiFi环境使用", R.drawable.classify_icon,ID_SET_WIFI));
        }
        
    }
    
    private class AccountAdapter extends SetingAdapter {
        public static final int ID_LOGOUT = 0;

        public AccountAdapter(Context context) {
            super(context);
            mList.add(new MyItemBean(R.drawable.settings_icon_34, "用户注销", R.drawable.classify_icon,ID_LOGOUT));
        }
        
    }
}
