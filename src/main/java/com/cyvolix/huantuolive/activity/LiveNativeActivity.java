package com.cyvolix.huantuolive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.huantuolive.entity.ZongLanBean;
import com.cyvolix.huantuolive.fragment.NoticeFragment;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.AccessTokenBean;
import com.cyvolix.newindex.ModeBean.CouseisBuyBean;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.newindex.dialog.LiveIsBuyFragment;
import com.cyvolix.newindex.mode.CouserIsbuiedMode;
import com.zalrerex.sdk.HtSdk;

/**
 * Live room screen. Its callers put the room token, notice, starttime/endtime (epoch seconds),
 * title, AccessTokenBean (teacher), free, courseId and goodsId. It shows the title and hosts
 * NoticeFragment, which reads the room overview from getData(); the room enters the live SDK
 * (HtSdk) with the token.
 * <p>
 * free 1 is a free lesson and 100 means the caller already checked access; with free 0 the pay
 * status of courseId is asked first, and the room opens only when the course is bought. Otherwise
 * LiveIsBuyFragment offers customer service or the goods page.
 */
public class LiveNativeActivity extends AppCompatActivity {
    public static final String TAG = "LiveNativeActivity";

    private ZongLanBean mZongLanBean;
    private int free;
    private String courseId;
    private int goodsId;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, because a NoticeFragment restored there asks for it in
        // onAttach.
        Bundle extras = getIntent().getExtras();
        mZongLanBean = new ZongLanBean();
        mZongLanBean.title = extras.getString("title");
        mZongLanBean.notice = extras.getString("notice", "");
        mZongLanBean.starttime = extras.getLong("starttime");
        mZongLanBean.endtime = extras.getLong("endtime");
        mZongLanBean.mAccessTokenBean = (AccessTokenBean) extras.getSerializable("AccessTokenBean");
        free = extras.getInt("free");
        // Callers put it as an int or, from messages and pushes, as a String.
        courseId = String.valueOf(extras.get("courseId"));
        goodsId = extras.getInt("goodsId");
        token = extras.getString("token");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_native);

        ((TextView) findViewById(R.id.tv_title)).setText(mZongLanBean.title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (savedInstanceState == null) {
            if (free == 0) {
                checkIsBuy();
            } else {
                showRoom();
            }
        } else if (getSupportFragmentManager().findFragmentById(R.id.fl_change) != null) {
            // The room was open, and the screen destroyed before this one released it from the
            // SDK: it enters again.
            HtSdk.getInstance().init(token);
        } else if (free == 0) {
            // No room yet: the pay status went to the screen before this one, and a restored
            // prompt has lost its listener, so the status is asked again.
            Fragment prompt = getSupportFragmentManager().findFragmentByTag("LiveIsBuyFragment");
            if (prompt != null) {
                getSupportFragmentManager().beginTransaction().remove(prompt).commit();
            }
            checkIsBuy();
        }
    }

    /**
     * 直播总览的数据，NoticeFragment 在 onAttach 时读取
     */
    public ZongLanBean getData() {
        return mZongLanBean;
    }

    private void showRoom() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_change, new NoticeFragment())
                .commitAllowingStateLoss();
        // The room enters the live SDK with its token; the SDK tells NoticeFragment's listeners.
        HtSdk.getInstance().init(token);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unless a later room has entered the SDK since.
        if (token != null && token.equals(HtSdk.getInstance().getToken())) {
            HtSdk.getInstance().release();
        }
    }

    /**
     * Only a status-0 reply whose data is 1 (paid) opens the room. Any other reply, including a
     * failed request, counts as not bought.
     */
    private void checkIsBuy() {
        new CouserIsbuiedMode(this).getCoursePayStatus(Integer.parseInt(courseId), new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (isFinishing() || isDestroyed()) return;
                if (obj instanceof CouseisBuyBean
                        && ((CouseisBuyBean) obj).getStatus() == 0
                        && ((CouseisBuyBean) obj).getData() == 1) {
                    showRoom();
                } else {
                    showIsBuy();
                }
            }
        });
    }

    private void showIsBuy() {
        LiveIsBuyFragment mLiveIsBuyFragment = new LiveIsBuyFragment();
        mLiveIsBuyFragment.setOnDialogListener(new LiveIsBuyFragment.OnDialogListener() {
            @Override
            public void onDialogClick(int position) {
                if (position == 0) {
                    // 客服
                    Intent intent = new Intent(LiveNativeActivity.this, CommonWebActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else if (goodsId > 0) {
                    // 去购买该课程所在的商品
                    Intent intent = new Intent(LiveNativeActivity.this, ClassDetailCommodityActivity.class);
                    intent.putExtra("goodid", String.valueOf(goodsId));
                    startActivity(intent);
                }
                finish();
            }
        });
        // The reply may come while the screen is in the background, after its state was saved.
        getSupportFragmentManager().beginTransaction()
                .add(mLiveIsBuyFragment, "LiveIsBuyFragment")
                .commitAllowingStateLoss();
    }
}
