/*
 * Displays a course's catalog as a list with share, buy and download buttons. newInstance stores
 * the class detail and course list in the fragment arguments, onCreate reads them back, and
 * onCreateView builds the list adapter from them. setData, sendAdapterNotify and moveToItem then
 * act on that adapter and list. The item click listener comes from the host and is attached once,
 * when the view is created. Download opens DownloadSelectActivity with the same detail and course
 * list.
 */
package com.cyvolix.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvolix.R;
import com.cyvolix.activity.DownloadSelectActivity;
import com.cyvolix.adapter.ClassDetailCatalogAdapter;
import com.cyvolix.bean.CourseListBean;
import com.cyvolix.network.bean.ClassDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassDetailCatalogFragment extends Fragment {


    public static final String TAG = "ClassDetailCatalogFragment";
    private ClassDetail mClassDetail;
    private List<CourseListBean> mCoursList;
    private ClassDetailCatalogAdapter mCatalogAdapter;
    /**
     * Held until onCreateView hands it to the list view, so the host must set it before the view
     * is created; a later call does not reach a list that already exists.
     */
    private AdapterView.OnItemClickListener mListOnItemClickListener;

    /**
     * Packs both values into the arguments Bundle so onCreate can restore them when the system
     * recreates the fragment; the list is cast to ArrayList, so the caller must pass an ArrayList
     * or the cast throws.
     */
    public static ClassDetailCatalogFragment newInstance(ClassDetail data,List<CourseListBean> courselist) {

        ClassDetailCatalogFragment newFragment = new ClassDetailCatalogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("mClassDetail",data);
        bundle.putSerializable("mCoursList", (ArrayList)courselist);

        newFragment.setArguments(bundle);
        
        return newFragment;
    }

    /**
     * Replaces the stored detail and list and pushes the list into the adapter; the adapter exists
     * only after onCreateView, so this must be called after the view is created.
     */
    public void setData(ClassDetail data,List<CourseListBean> courselist){
        this.mClassDetail = data;
        this.mCoursList = courselist;
        mCatalogAdapter.setData(courselist);
        mCatalogAdapter.notifyDataSetChanged();
    }

    public void setListViewOnItemClickListener(AdapterView.OnItemClickListener listener){
        this.mListOnItemClickListener = listener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are absent when the fragment was built without newInstance, which leaves both
        // fields null for the adapter.
        Bundle args = getArguments();
        if (args != null) {
            mClassDetail = (ClassDetail) args.getSerializable("mClassDetail");
            mCoursList   = (List<CourseListBean>) args.getSerializable("mCoursList");
        }
    }
    private ListView mListView;
    private Context context;
    LayoutInflater mInflater;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // The application context is kept for the share toast and for building the download
        // Intent.
        context = getActivity().getApplicationContext();
        mInflater = inflater;
        View RecoLayout = inflater.inflate(R.layout.classdetail_catalog, container, false);
        // The adapter starts from whatever list onCreate restored, which may be null.
        mCatalogAdapter = new ClassDetailCatalogAdapter(mCoursList, inflater.getContext());

        mListView = (ListView)RecoLayout.findViewById(R.id.listview_classdetail_catalog);
        mListView.setAdapter(mCatalogAdapter);
        mListView.setOnItemClickListener(mListOnItemClickListener);

        Button share = (Button)RecoLayout.findViewById(R.id.classdetail_catalog_btn_share);
        share.setOnClickListener(mBtnOnClickListener);
        Button buy = (Button)RecoLayout.findViewById(R.id.classdetail_catalog_btn_buy);
        buy.setOnClickListener(mBtnOnClickListener);
        Button download = (Button)RecoLayout.findViewById(R.id.classdetail_catalog_btn_download);
        download.setOnClickListener(mBtnOnClickListener);


        return RecoLayout;

    }

    /**
     * One listener serves all three buttons and tells them apart by view id.
     */
    private View.OnClickListener mBtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.classdetail_catalog_btn_share:
                    Toast.makeText(context.getApplicationContext(),
                            getString(R.string.comm_makeing_msg),Toast.LENGTH_SHORT).show();
                    break;
                case R.id.classdetail_catalog_btn_download:
                    showDownloadSelectActivity();
                    break;
            }

        }

    };
    /**
     * Sends the current detail under "mData" and the course list under "mCourses"; the list is
     * cast to Serializable, so it must be a serializable List such as the ArrayList passed to
     * newInstance.
     */
    private void showDownloadSelectActivity(){
        Intent intent = new Intent(context, DownloadSelectActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("mData",mClassDetail);
        bundle.putSerializable("mCourses",(Serializable)mCoursList);

        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * The null check means a call before onCreateView does nothing.
     */
    public void sendAdapterNotify(){
        if(mCatalogAdapter!=null){
            mCatalogAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Scrolls so that item nindex sits flush with the list's top edge (offset 0); this needs the
     * list view, so it works only after onCreateView.
     */
    public void moveToItem(int nindex){
        mListView.setSelectionFromTop(nindex,0);
    }
}
