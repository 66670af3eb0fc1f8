/*
 * Builds the "my" tab screen from a menu list, a login button, a login-status text and a
 * customer-service icon, each of which starts another activity. The login button and the status
 * text both read LoginManager's shared mUserLogin: they open the user-info screen when logged in
 * and the login screen otherwise. onCreateView must run before onResume, because onResume writes
 * the user name or the not-logged-in string into mTxtLoginInfo, which only onCreateView sets. List
 * clicks are routed by the mID of the MyItemBean.mList entry at the clicked position, and most
 * navigations also report a MobclickAgent analytics event.
 */
package com.cyvolix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.activity.HistoryActivity;
import com.cyvolix.activity.InfoActivity;
import com.cyvolix.activity.MyCourseActivity;
import com.cyvolix.activity.MyFavoriteActivity;
import com.cyvolix.activity.NewLoginActivity;
import com.cyvolix.activity.SettingsActivity;
import com.cyvolix.adapter.MyItemListAdapter;
import com.cyvolix.bean.MyItemBean;
import com.cyvolix.main.MainActivity;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.umeng.analytics.MobclickAgent;

public class MyFragment extends BaseFragment
{
    private Button        mBtnLogin;
    private TextView      mTxtLoginInfo;
    /**
     * Taken from the inflater in onCreateView and used as the source context for every Intent
     * built here, so it is null until the view has been created.
     */
    private Context       mContext;
    private ListView      mListView;
    private MyItemListAdapter mAdapter;
    private ImageView       mKeFu;
    private ImageView       mSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // 找到当前的图层
        View contactsLayout = inflater.inflate(R.layout.my_layout, container, false);

        mContext = inflater.getContext();
        mKeFu = (ImageView)contactsLayout.findViewById(R.id.iv_cyvolix_kefu);

        mKeFu.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                /*
                    type: "1" 客服
                    type: "2" 帮助与反馈
                */
                Intent intent = new Intent(mContext, CommonWebActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        // 适配ListView
        mListView = (ListView)contactsLayout.findViewById(R.id.my_item_list);
        // The item click handler indexes MyItemBean.mList with the clicked row position, so the
        // rows this adapter shows must stay in the same order as that list.
        mAdapter = new MyItemListAdapter(inflater.getContext());
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(mItemClickListener);
        mBtnLogin = (Button)contactsLayout.findViewById(R.id.my_login_btn);
        mBtnLogin.setOnClickListener(mLoginOnClickListener);
        mTxtLoginInfo = (TextView)contactsLayout.findViewById(R.id.my_longininfo_txt);
        // Tapping the status text does the same thing as the login button: the same login check,
        // the same two targets and the same two analytics events. A change to one usually has to
        // be copied to the other.
        mTxtLoginInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // Counts as logged in only when mUserLogin is non-null and isLogined() is true, so
                // a null mUserLogin is treated as logged out.
                if(LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined())
                {
                    // The navigation sends two events, "my_userinfo" before InfoActivity starts
                    // and "edit_userinfo" after.
                    MobclickAgent.onEvent(getActivity(), "my_userinfo");
                    Intent intent = new Intent(mContext, InfoActivity.class);
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "edit_userinfo");
                }
                else
                {
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        return contactsLayout;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Writes this tab's label into the static MainActivity.currFragTag, so any code that reads
        // that field sees this tab as current after each resume.
        MainActivity.currFragTag = "我的";
        // Refreshed on every resume rather than once, so a login or logout made in another
        // activity shows when the user comes back.
        if(LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined())
        {
            mTxtLoginInfo.setText(
                    LoginManager.getInstance().mUserLogin.mLoginInfo.mUserName);
        }
        else
        {
            mTxtLoginInfo.setText(mContext.getString(R.string.unlogin_text));
        }
    }

    private View.OnClickListener mLoginOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if(LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined())
            {
                MobclickAgent.onEvent(getActivity(), "my_userinfo");
                Intent intent = new Intent(mContext, InfoActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "edit_userinfo");
            }
            else
            {
                Intent intent = new Intent(mContext, NewLoginActivity.class);
                startActivity(intent);
            }
        }
    };
    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Switches on the item's mID, not its position. Ids 0, 2, 3 and 4 have their own
            // branches, and any other id goes to the default favorites branch.
            switch (MyItemBean.mList.get(position).mID)
            {
                case 0:
                    // Unlike the login button, a null mUserLogin does not lead to the login screen
                    // here. The login screen opens only when mUserLogin is non-null and logged
                    // out; in every other case MyCourseActivity opens.
                    if(LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined())
                    {
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(mContext, MyCourseActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), "my_class");
                    }
                    break;
                case 2:
                    Intent intent1 = new Intent(mContext, HistoryActivity.class);
                    startActivity(intent1);
                    MobclickAgent.onEvent(getActivity(), "my_history");
                    break;
                case 3:
                    Intent intent2 = new Intent(mContext, CommonWebActivity.class);
                    intent2.putExtra("type", "2");
                    startActivity(intent2);
                    MobclickAgent.onEvent(getActivity(), "Feedback");
                    break;
                case 4:
                    Intent intent3 = new Intent(mContext, SettingsActivity.class);
                    startActivity(intent3);
                    MobclickAgent.onEvent(getActivity(), "Setting");
                    break;
                default:
                    // Uses the same test as case 0: a null mUserLogin goes straight to
                    // MyFavoriteActivity, and only a non-null, logged-out mUserLogin gets the
                    // login screen.
                    if(LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined())
                    {
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(mContext, MyFavoriteActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), "my_collection");
                    }
                    break;
            }
        }
    };
}
