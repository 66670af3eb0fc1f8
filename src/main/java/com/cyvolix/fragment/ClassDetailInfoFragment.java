/*
 * Shows a course's details in a list and opens the agreement signing screen from a button inside
 * the adapter. The class detail arrives through the newInstance arguments, is read in onCreate and
 * handed to the adapter in onCreateView; setData replaces it later. showSignActivity checks the
 * login state and whether an agreement exists before it starts SignActivity for a result.
 */
package com.cyvolix.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvolix.R;
import com.cyvolix.activity.SignActivity;
import com.cyvolix.adapter.ClassDetailInfoAdapter;
import com.cyvolix.network.bean.ClassDetail;
import com.cyvolix.network.comm.LoginManager;

public class ClassDetailInfoFragment extends Fragment {
    public static final String TAG = "ClassDetailInfoFragment";
    ClassDetail mClassDetail = null;
    ClassDetailInfoAdapter mInfoAdapter;
    ListView mListView;
    public ClassDetailInfoFragment() {
        // Required empty public constructor
    }

    public static ClassDetailInfoFragment newInstance(ClassDetail data) {

        ClassDetailInfoFragment newFragment = new ClassDetailInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("mClassDetail",data);

        newFragment.setArguments(bundle);

        return newFragment;
    }
    /**
     * Before onCreateView the adapter is null, so only the field is updated, and onCreateView
     * later builds the adapter from it.
     */
    public void setData(ClassDetail data){
        this.mClassDetail = data;
        if(mInfoAdapter!=null){
            mInfoAdapter.setData(data);
            mInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mClassDetail = (ClassDetail) args.getSerializable("mClassDetail");
        }




    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View RecoLayout = inflater.inflate(R.layout.classdetail_info, container, false);
        mInfoAdapter =  new ClassDetailInfoAdapter(mClassDetail,inflater.getContext());
        // The adapter owns the agreement button, so the fragment supplies that button's click
        // behavior through this listener.
        mInfoAdapter.setmBtnAgreementOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSignActivity();
            }
        });

        mListView = (ListView) RecoLayout.findViewById(R.id.listview_classdetail_info);
        mListView.setAdapter(mInfoAdapter);

        return RecoLayout;
    }

    public void showSignActivity(){

        // Blocks only when a user-login object exists and reports not logged in; a null mUserLogin
        // lets the flow continue.
        if(LoginManager.getInstance().mUserLogin!=null&&
                !LoginManager.getInstance().mUserLogin.isLogined()){
            Toast.makeText(getActivity(),"您还没登录。",Toast.LENGTH_SHORT).show();
            return;
        }


        // With no detail or no class object, nothing happens and no message is shown.
        if(mClassDetail!=null&&mClassDetail.getMclass()!=null) {

            // A getAgrid() of zero or less takes the toast path; for example, 0 shows the message
            // and returns without opening SignActivity.
            if(mClassDetail.getMclass().getAgrid()<=0){
                Toast.makeText(getActivity(),"该课程暂时没有协议可以查看。",Toast.LENGTH_SHORT).show();
                return;
            }

            Intent i = new Intent(getActivity(), SignActivity.class);
            i.putExtra("class_obj", mClassDetail.getMclass());
            // The activity is started through the host activity with request code 0, so the result
            // reaches the activity's onActivityResult rather than this fragment's.
            getActivity().startActivityForResult(i,0);
        }

    }
}
