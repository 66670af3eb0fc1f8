/*
 * Lists the unfinished downloads held by FileDownloadManager; each row swipes left to show a
 * delete button, and a bar shows how much of the current SD card is used. Progress reaches the
 * list through a broadcast receiver, which is registered in onResume and unregistered in onPause.
 * The receiver posts message 1 to a handler, and the handler refreshes the adapter only while
 * mbMenuOpen is false. Tapping a row passes that row's URL to the download manager's clickItem and
 * then redraws the list.
 */
package com.cyvolix.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cyvolix.R;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.adapter.OfflineDoingAdapter;
import com.cyvolix.network.comm.FileDownloadManager;

@SuppressLint("HandlerLeak")
public class OfflineDoingFragment extends Fragment {

    public static final String TAG = "OfflineDoingFragment";

    private SwipeMenuListView mListView;

    private OfflineDoingAdapter mAdapter;

    /**
     * Set by the menu state listener and cleared after a delete. While it is true, broadcast
     * refreshes are dropped, so progress can look stale until a refresh arrives with the menu
     * closed.
     */
    private boolean mbMenuOpen = false;

    private Handler mHandler;

    private IntentFilter mIntentFilter;

    private BroadcastReceiver mReceiver;

    private TextView mSDCardInfo;
    private Context context;
    @BindView(R.id.ll_cyvolix_download_empty)
    LinearLayout llDownloadEmpty;//下载空布局
    private FrameLayout mSDCardUsed;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View OfflineDoingLayout = inflater.inflate(R.layout.offline_doing_layout,
                container, false);

        // Binding has to come before the empty check below, because that check reads
        // llDownloadEmpty, and ButterKnife fills that field through
        // OfflineDoingFragment_ViewBinding.
        ButterKnife.bind(this, OfflineDoingLayout);
        context = getActivity().getApplicationContext();
        mListView = (SwipeMenuListView)OfflineDoingLayout.findViewById(R.id.listview_offline_doing);

        mAdapter = new OfflineDoingAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        //如果未完成数据是空的
        if (FileDownloadManager.getInstance().mFileDownload.getArrUnfinished().size() == 0) {
            llDownloadEmpty.setVisibility(View.VISIBLE);
        }

        mListView.setOnItemClickListener(mOnItemClickListener);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Each row's menu holds this single item, which is why the menu click handler acts
                // only on index 0.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // dp2px scales by the display density; at density 2.0, for example, 90 dp becomes
                // a 180 px wide button.
                deleteItem.setWidth(dp2px(90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {

                switch (index) {
                    case 0:
                        // Removes the entry at the row's position from the unfinished list, so
                        // adapter positions must match that list's order. The list is then
                        // refreshed at once and mbMenuOpen cleared, so later broadcast refreshes
                        // are not blocked.
                        FileDownloadManager.getInstance().mFileDownload.removeUnFinshed(position);
                        mAdapter.notifyDataSetChanged();
                        mbMenuOpen = false;
                        break;
                    default:
                        break;
                }

                // Returning false lets the swipe list close the menu after the click.
                return false;
            }
        });
        mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {

                Log.d(TAG, "Swipe onSwipeStart.");
            }

            @Override
            public void onSwipeEnd(int position) {

                Log.d(TAG, "Swipe onSwipeEnd.");
            }
        });

        mListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {

            @Override
            public void onMenuOpen(int position) {

                mbMenuOpen = true;
            }

            @Override
            public void onMenuClose(int position) {

                mbMenuOpen = false;
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        mListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        // Created on the UI thread in onCreateView, so the receiver's message is handled on the
        // main thread, where notifyDataSetChanged may be called.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                    {
                        if(!mbMenuOpen)
                        {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                    default:
                    {
                    }
                    break;
                }
            }
        };

        mIntentFilter = new IntentFilter();
        // Only a broadcast with exactly this action string triggers a refresh.
        mIntentFilter.addAction("com.cyvolix.BroadCastReceiver.FileDownloadChangeBroadCast");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mHandler.sendEmptyMessage(1);
            }
        };

        mSDCardInfo = (TextView) OfflineDoingLayout.findViewById(R.id.offline_doing_sdcard_info_text);
        mSDCardUsed = (FrameLayout) OfflineDoingLayout.findViewById(R.id.offline_doing_sdcard_used);
        // A null result means no SD card was found; the size text and the used bar then keep their
        // layout defaults.
        UniteTools.SDCardCache sdcard = UniteTools.getCurrSDCard(context.getApplicationContext());
        if(sdcard != null)
        {
            Log.d("OfflineDoingFragment", "have sdcard");
            long lfree = sdcard.lFreeSize;
            long ltotal = sdcard.lTotalSize;
            mSDCardInfo.setText("总空间：" + sdcard.sTotalSize + "/可用空间：" + sdcard.sFreeSize);

            WindowManager wm = (WindowManager) inflater.getContext().getSystemService(Context.WINDOW_SERVICE);

            // The used width is the screen width times (total - free) / total. For example, a 1080
            // px screen with 32 GB total and 8 GB free gives 1080 * 0.75 = 810 px. The float cast
            // keeps any partial use from dividing down to 0.
            int width = (int)(wm.getDefaultDisplay().getWidth() * ((float)(ltotal - lfree) / ltotal));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,getResources().getDimensionPixelOffset(
                    R.dimen.dp_20));
            mSDCardUsed.setLayoutParams(params);
        }

        return OfflineDoingLayout;
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        // Paired with the unregister in onPause, so updates arrive only while the fragment is
        // resumed; broadcasts sent while it is paused are not seen.
        getActivity().registerReceiver(mReceiver, mIntentFilter);
        super.onResume();
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            OfflineDoingAdapter.ViewHolder tHolder = null;
            // Assumes the clicked view is a SwipeMenuLayout whose content view carries an
            // OfflineDoingAdapter.ViewHolder as its tag. A row without a holder only triggers the
            // refresh below.
            SwipeMenuLayout layout = (SwipeMenuLayout)view;
            View swipecontent = layout.getContentView();
            if(swipecontent != null)
            {
                tHolder = (OfflineDoingAdapter.ViewHolder)swipecontent.getTag();
            }
            if(tHolder != null)
            {
                FileDownloadManager.getInstance().mFileDownload.clickItem(tHolder.mUrl);
            }
            mAdapter.notifyDataSetChanged();
        }
    };
}
