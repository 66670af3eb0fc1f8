package com.cyvolix.newindex.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvolix.R;
import com.cyvolix.activity.HistoryActivity;
import com.cyvolix.activity.InfoActivity;
import com.cyvolix.activity.NewLoginActivity;
import com.cyvolix.activity.SettingsActivity;
import com.cyvolix.main.MainActivity;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.activity.AddressManagerActivity;
import com.cyvolix.newindex.activity.CouponingActivity;
import com.cyvolix.newindex.activity.DownManagetActiity;
import com.cyvolix.newindex.activity.MesgActivity;
import com.cyvolix.newindex.activity.MyOrderActivity;
import com.cyvolix.newindex.activity.NewMyCollageActivity;
import com.cyvolix.newindex.activity.NewMyCouseActivity;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.MesgCountBean;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.MesgCountMode;
import com.cyvolix.newindex.until.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的
 */
public class NewMyFragment extends BaseFragment {
    /**
     * The "my" tab. The header shows the login state, each entry is gated on login, and a
     * message-count badge is shown. The binding from onCreateView is kept in unbinder and released
     * in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_mesg)
    RelativeLayout llMesg;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.iv_acatar)
    ImageView ivAcatar;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.rl_watch_record)
    RelativeLayout rlWatchRecord;
    @BindView(R.id.rl_my_college)
    RelativeLayout rlMyCollege;
    @BindView(R.id.my_discount_coupon)
    TextView myDiscountCoupon;
    @BindView(R.id.rl_already_bought)
    RelativeLayout rlAlreadyBought;
    @BindView(R.id.tv_my_address)
    TextView tvMyAddress;
    @BindView(R.id.tv_my_kefu)
    TextView tvMyKefu;
    @BindView(R.id.rl_discount_coupon)
    RelativeLayout rlDiscountCoupon;
    @BindView(R.id.rl_order_manager)
    RelativeLayout rlOrderManager;
    @BindView(R.id.tv_mesg_num)
    TextView tvmesgnum;//消息数量
    /**
     * Listens for the logout-finished broadcast. onResume registers it, and it unregisters itself
     * when the first broadcast arrives.
     */
    private BroadcastReceiver mReceiver;
    private IntentFilter mIntentFilter;

    /**
     * Created on the first visible fetch and reused for every later count request.
     */
    private MesgCountMode mesgCountMode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(getActivity());
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.new_my_fragment, null);

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this tab as current in MainActivity's static field on every resume.
        MainActivity.currFragTag = "我的";
        // The null check is needed because mUserLogin may be absent. In that case, or when logged
        // out, the header shows the unlogin text instead of a user name.
        if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined()) {
            tvLogin.setText(LoginManager.getInstance().mUserLogin.mLoginInfo.mUserName);
        } else {
            tvLogin.setText(FragmentContext.getString(R.string.unlogin_text));
        }
        // Uses the receiver and filter built in initData, so both must be set before the first
        // resume.
        getActivity().registerReceiver(mReceiver, mIntentFilter);
    }


    @Override
    public void initView(View view) {
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // 初始化接收的IntentFilter实例。
        mIntentFilter = new IntentFilter();
        // 为IntentFilter添加接收的广播的行为，
        mIntentFilter.addAction("com.cyvolix.BroadCastReceiver.LogoutFinishBroadCast");
        // 实例化BroadcastReceiver
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 接收到广播后注销接收器并刷新登录状态显示
                context.unregisterReceiver(mReceiver);

                if (LoginManager.getInstance().mUserLogin.isLogined()) {
                    tvLogin.setText(LoginManager.getInstance().mUserLogin.mLoginInfo.mUserName);
                } else {
                    tvLogin.setText(FragmentContext.getString(R.string.unlogin_text));
                }
            }
        };
    }

    @Override
    public void setListener() {
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public boolean setStatusColor() {
        return true;
    }

    /**
     * Every id listed here goes to onViewClicked. Each case repeats the same login gate before
     * opening its page.
     */
    @OnClick({R.id.iv_set, R.id.tv_login, R.id.rl_watch_record, R.id.rl_my_college, R.id.my_discount_coupon,
            R.id.iv_acatar, R.id.rl_already_bought, R.id.tv_my_address, R.id.tv_my_kefu, R.id.rl_discount_coupon,
            R.id.rl_order_manager, R.id.ll_mesg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mesg:

                // Only an existing, logged-out user is sent to login. When mUserLogin is null the
                // target page opens.
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(FragmentContext, MesgActivity.class);
                    startActivity(intent);
                    // Entering the message list hides the badge right away. Posting reddotyincang
                    // tells other EventBus subscribers to hide their dot too.
                    tvmesgnum.setVisibility(View.GONE);
                    EventBus.getDefault().post(new EventCenter<>(EventConstants.reddotyincang));

                }


                break;

            // The avatar and tv_login both open InfoActivity. Only the avatar logs the
            // "my_userinfo" event.
            case R.id.iv_acatar:
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(getActivity(), "my_userinfo");
                    Intent intent = new Intent(FragmentContext, InfoActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.iv_set:

                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FragmentContext, SettingsActivity.class);
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "Setting");
                }

                break;
            case R.id.rl_already_bought:

                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FragmentContext, NewMyCouseActivity.class);
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "my_class");
                }

                break;

            case R.id.rl_watch_record:
                //观看记录

                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FragmentContext, HistoryActivity.class);
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "my_history");
                }


                break;

            case R.id.rl_my_college:
                //收藏
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FragmentContext, NewMyCollageActivity.class);
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "my_collection");
                }


                break;
            case R.id.my_discount_coupon:
                //我的优惠券
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FragmentContext, CouponingActivity.class);
                    FragmentContext.startActivity(intent);
                }
                break;
            case R.id.tv_login:
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FragmentContext, InfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_my_address:
                //地址管理
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent i = new Intent(FragmentContext, AddressManagerActivity.class);
                    // Tags the launch with from="my" so the address page knows this entry point.
                    i.putExtra("from", "my");
                    FragmentContext.startActivity(i);
                }
                break;
            case R.id.tv_my_kefu:
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FragmentContext, CommonWebActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "Feedback");
                }


                break;

            case R.id.rl_discount_coupon:
                //下载管理
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FragmentContext, DownManagetActiity.class);
                    startActivity(intent);
                }

                break;
            case R.id.rl_order_manager:
                //订单
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(FragmentContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent i = new Intent(FragmentContext, MyOrderActivity.class);
                    startActivity(i);
                }

                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches the count every time the tab becomes visible, not only on first creation.
        if (isVisibleToUser) {
            //获取消息数量
            setGetMesgCount();
        }
    }

    /**
     * 获取消息数量
     */
    private void setGetMesgCount() {
        if (mesgCountMode == null) {
            mesgCountMode = new MesgCountMode(getActivity());
        }
        mesgCountMode.getPushCount(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                try {
                    if (obj != null && obj instanceof MesgCountBean) {
                        MesgCountBean mMesgCountBean = (MesgCountBean) obj;
                        // Only status 0 updates the badge. Any other status, a non-MesgCountBean
                        // result or a thrown exception leaves it as it was.
                        if (mMesgCountBean.getStatus() == 0) {

                            // Zero or a negative count hides the badge and posts reddotyincang. A
                            // positive count shows the badge and posts reddot, so other dots
                            // follow this badge.
                            if (mMesgCountBean.getData() > 0) {
                                tvmesgnum.setVisibility(View.VISIBLE);
                                //消息数量;
                                if (mMesgCountBean.getData() > 99) {
                                    tvmesgnum.setText("99");
                                } else {
                                    tvmesgnum.setText("" + mMesgCountBean.getData());
                                }

                                EventBus.getDefault().post(new EventCenter<>(EventConstants.reddot));
                            } else {
                                tvmesgnum.setVisibility(View.GONE);
                                EventBus.getDefault().post(new EventCenter<>(EventConstants.reddotyincang));
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment holds none after its view is gone.
        unbinder.unbind();
    }
}
