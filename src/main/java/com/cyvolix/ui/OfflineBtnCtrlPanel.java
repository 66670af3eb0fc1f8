/*
 * A tab bar with two options, downloaded and downloading. Each option is a TextView with a
 * FrameLayout underline below it. Tapping an option, or calling selected() directly, marks that
 * option selected, shows its underline, hides the other one's, and reports the id to the
 * registered listener.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolix.R;

/**
 * 离线下载顶部分选项卡栏
 */
public class OfflineBtnCtrlPanel extends RelativeLayout {
    private TextView mBtnDownloaded;
    private TextView mBtnDownloading;
    private FrameLayout mDownloadedBLine;
    private FrameLayout mDownloadingBLine;
    private OnSelectedListener mSelectListener;

    public interface OnSelectedListener {
        public void onSelected(int id);
    }

    public OfflineBtnCtrlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedListener(OnSelectedListener l) {
        mSelectListener = l;
    }

    @Override
    protected void onFinishInflate() {
        mBtnDownloaded = (TextView) findViewById(R.id.offline_btnpanel_btn_done);
        mBtnDownloaded.setOnClickListener(mBtnOnClickListener);
        mBtnDownloading = (TextView) findViewById(R.id.offline_btnpanel_btn_doing);
        mBtnDownloading.setOnClickListener(mBtnOnClickListener);
        mDownloadedBLine = (FrameLayout) findViewById(R.id.btn_downloaded_bline);
        mDownloadingBLine = (FrameLayout) findViewById(R.id.btn_downloading_bline);
        // The downloading tab is selected by default once the children exist. A listener set only
        // after inflation does not hear this initial call.
        selected(R.id.offline_btnpanel_btn_doing);
        super.onFinishInflate();
    }

    /**
     * A single listener serves both tabs and passes on the clicked view's id, so the id decides
     * which tab becomes active.
     */
    private OnClickListener mBtnOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            selected(v.getId());
        }
    };

    /**
     * Only the two tab ids change the selection. Any other id leaves both tabs as they were but is
     * still passed on to the listener. This must not run before onFinishInflate has looked up the
     * views.
     */
    public void selected(int id) {
        if (id == R.id.offline_btnpanel_btn_done) {
            mBtnDownloaded.setSelected(true);
            mDownloadedBLine.setVisibility(View.VISIBLE);
            mBtnDownloading.setSelected(false);
            mDownloadingBLine.setVisibility(View.INVISIBLE);
        } else if (id == R.id.offline_btnpanel_btn_doing) {
            mBtnDownloading.setSelected(true);
            mDownloadingBLine.setVisibility(View.VISIBLE);
            mBtnDownloaded.setSelected(false);
            mDownloadedBLine.setVisibility(View.INVISIBLE);
        }
        if (mSelectListener != null) {
            mSelectListener.onSelected(id);
        }
    }
}
