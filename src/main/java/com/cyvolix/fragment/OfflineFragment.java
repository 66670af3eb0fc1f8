/*
 * Hosts the downloads screen and switches between a finished-downloads child fragment and an
 * in-progress child fragment through a FragmentControl and a two-button panel. The tags given to
 * FragmentControl are the localized button strings loaded in onCreate, and makeFragmentWithTag
 * maps them back to OfflineDoneFragment or OfflineDoingFragment. onPause detaches the current
 * child and onResume selects the remembered tab again. mOldFragmentID keeps that choice across
 * pauses and starts on the in-progress tab.
 */
package com.cyvolix.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvolix.R;
import com.cyvolix.main.MainActivity;
import com.cyvolix.network.comm.FragmentControl;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.ui.OfflineBtnCtrlPanel;

public class OfflineFragment extends BaseFragment implements FragmentControl.FragmentControlInterface,
                                                                    OfflineBtnCtrlPanel.OnSelectedListener{
    private OfflineBtnCtrlPanel mBtnPanel;
    private CommHeadControlPanel mHeadPanel;
    private FragmentControl   mFragmentCtrl;
    public  String mDownloadedTag;
    public  String mDownloadingTag;
    private int         mOldFragmentID = R.id.offline_btnpanel_btn_doing;
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The tags have to be set before FragmentControl asks for fragments. Because they come
        // from string resources, their values follow the locale but stay consistent between
        // onSelected and makeFragmentWithTag.
        mDownloadedTag = getActivity().getResources().getString(R.string.btn_text_downloaded);
        mDownloadingTag = getActivity().getResources().getString(R.string.btn_text_downloading);

        // Child fragments go into offline_fragment_content through the activity's fragment
        // manager.
        mFragmentCtrl = new FragmentControl(getActivity().getFragmentManager(), this, R.id.offline_fragment_content);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // 找到当前的图层
        View OfflineLayout = inflater.inflate(R.layout.offline_layout, container, false);

        iv_back = (ImageView) OfflineLayout.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //顶部的按钮panel
        mBtnPanel = (OfflineBtnCtrlPanel)OfflineLayout.findViewById(R.id.offline_btnpanel);
        mBtnPanel.setSelectedListener(this);
        mBtnPanel.selected(mOldFragmentID);

        //顶部图标
        mHeadPanel = (CommHeadControlPanel)OfflineLayout.findViewById(R.id.offline_fragment_head);
        mHeadPanel.setMidleTitle(this.getResources().getString(R.string.btn_text_download));
        return OfflineLayout;
    }

    @Override
    public void onResume()
    {
        MainActivity.currFragTag = "下载";
        // Runs setTabSelection again on every resume for the remembered tab, after onPause
        // detached it.
        onSelected(mOldFragmentID);
        super.onResume();
    }

    @Override
    public void onPause()
    {
        mFragmentCtrl.detachCurrFragment();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*
     * FragmentControlInterface
     */
    @Override
    public Fragment makeFragmentWithTag(String ntag) {
        Fragment f = null;
        // Any other tag, including the empty string that onSelected uses for an unknown id, yields
        // null.
        if(TextUtils.equals(ntag, mDownloadedTag))
        {
            f = new OfflineDoneFragment();

        }
        else if(TextUtils.equals(ntag, mDownloadingTag))
        {
            f = new OfflineDoingFragment();
        }
        return f;
    }

    /*
     * OnSelectedListener
     */
    @Override
    public void onSelected(int id)
    {
        String tTag = "";
        if(id == R.id.offline_btnpanel_btn_done)
        {
            tTag = mDownloadedTag;
        }
        else if(id == R.id.offline_btnpanel_btn_doing)
        {
            tTag = mDownloadingTag;
        }
        mFragmentCtrl.setTabSelection(tTag);
        // Stores the id even when it matched neither button, so that id is the one the next
        // onResume selects again.
        mOldFragmentID = id;
    }
}
