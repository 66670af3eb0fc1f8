/*
 * The fragment shows FileDownloadManager's finished downloads through OfflineDoneAdapter and
 * rebuilds the rows in refresh. refresh also chooses between the list and the empty layout by the
 * size of the manager's finished list. Lifecycle order matters: onCreateView binds the views and
 * builds the list and receiver, onResume registers the receiver and refreshes, onPause
 * unregisters, and onDestroyView releases the Butter Knife bindings. Taps start PlayerActivity.
 * Swipe-menu deletes go to FileDownload.removeFinshed by row index and then refresh.
 */
package com.cyvolix.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cyvolix.R;
import com.cyvolix.activity.PlayerActivity;
import com.cyvolix.adapter.OfflineDoneAdapter;
import com.cyvolix.network.comm.FileDownloadManager;
import com.cyvolix.network.filedownload.FileDownloadItem;

/**
 * The "downloaded" tab of OfflineFragment. It lists the finished downloads (the MFILEDOWNLOAD rows
 * in the done state, kept by FileDownload), plays a tapped one offline in PlayerActivity, and
 * deletes one, file and row, when its row is swiped left and the delete item tapped.
 */
public class OfflineDoneFragment extends Fragment {

    public static final String TAG = "OfflineDoneFragment";

    /**
     * Shown in place of the list when refresh finds no finished download.
     */
    @BindView(R.id.ll_cyvolix_download_empty)
    LinearLayout downloadEmpty;//下载空布局

    /**
     * Kept so onDestroyView can release the bindings.
     */
    private Unbinder mUnbinder;
    private SwipeMenuListView mListView;
    private OfflineDoneAdapter mAdapter;
    private IntentFilter mIntentFilter;
    private BroadcastReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.offline_done_layout, container, false);
        // Binding must come before the first refresh in onResume, which uses downloadEmpty.
        mUnbinder = ButterKnife.bind(this, layout);

        // Final so the menu creator below can capture it.
        final Context context = getActivity().getApplicationContext();
        mListView = (SwipeMenuListView) layout.findViewById(R.id.listview_offline_done);
        mAdapter = new OfflineDoneAdapter(getActivity());
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mList is the copy the adapter built for the rows on screen.
                FileDownloadItem item = mAdapter.mList.get(position);
                Intent intent = new Intent(getActivity(), PlayerActivity.class);
                // The extra keys are plain strings, so renaming one means renaming it wherever
                // PlayerActivity reads it too.
                intent.putExtra("url", item.mUrl);
                intent.putExtra("localPath", item.mLocalPath);
                intent.putExtra("title", item.mTitle);
                startActivity(intent);
            }
        });

        // The creator adds one item per row, so the tapped item's index is always 0.
        mListView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // Example: 90 dp at density 3.0 gives 270 px.
                deleteItem.setWidth(dp2px(90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        });
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The only menu item is delete. It removes the row from the list and the database
                // and deletes the downloaded file.
                if (index == 0) {
                    // The row position is passed straight to FileDownload, so the adapter's rows
                    // must be in the same order as the finished list removeFinshed indexes.
                    FileDownloadManager.getInstance().mFileDownload.removeFinshed(position);
                    refresh();
                }
                // In the swipe-menu library, returning false lets the menu close after the tap.
                return false;
            }
        });
        // Only a swipe to the left opens the delete menu.
        mListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        mIntentFilter = new IntentFilter();
        // This action string must match exactly the one the finish broadcast is sent with.
        mIntentFilter.addAction("com.cyvolix.BroadCastReceiver.FileDownloadFinishBroadCast");
        // Created here but registered only between onResume and onPause.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A download that has just finished moves into this list.
                refresh();
            }
        };

        return layout;
    }

    /**
     * Redraws the rows and shows the empty view when nothing is downloaded.
     */
    private void refresh() {
        mAdapter.notifyDataSetChanged();
        // Emptiness is judged from the manager's finished list, not from the adapter's row count.
        boolean empty = FileDownloadManager.getInstance().mFileDownload.getArrFinished().size() == 0;
        downloadEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while visible; onPause unregisters it.
        getActivity().registerReceiver(mReceiver, mIntentFilter);
        // Also picks up downloads that finished while the fragment was paused, since no broadcast
        // reaches it then.
        refresh();
    }

    @Override
    public void onPause() {
        // Must pair with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears downloadEmpty. The receiver has already been unregistered in onPause, so refresh
        // cannot run against the cleared field.
        mUnbinder.unbind();
    }
}
