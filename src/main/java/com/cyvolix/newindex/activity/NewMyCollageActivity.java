/*
 * Shows the user's collected courses. initData requests the collection list once, and the callback
 * fills a count line and a RecyclerView, or shows the empty-state layout instead. Tapping a row
 * opens the course detail screen with that row's id. The view fields are bound in onCreate, after
 * the base class's onCreate has returned.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.ModeBean.CollageReponseBean;
import com.cyvolix.newindex.adapter.GoodlistdAdapter2;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.NewMyCollageMode;
import com.cyvolix.newindex.until.RecycleviewParamUntil;

import java.util.List;

public class NewMyCollageActivity   extends BaseActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @Override
    public void bindLayout() {
        setContentView(R.layout.my_collage_activity);
    }

    @Override
    public void initView() {
       initTitle();
    }

    private void initTitle() {
        ((TextView)findViewById(R.id.tv_title)).setText("我的收藏");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        getCollage();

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
        return false;
    }

    /**
     * Each call builds a new NewMyCollageMode. The progress dialog stays up until the callback,
     * which dismisses it before looking at the result; a null result or one of another type only
     * hides the dialog.
     */
    private void getCollage(){
        mProgressDialog.show();
        NewMyCollageMode mNewMyCollageMode  = new NewMyCollageMode(activityContext);
        mNewMyCollageMode.getCollectionList(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                mProgressDialog.dismiss();
                if (obj != null && obj instanceof CollageReponseBean){
                    CollageReponseBean mGoodbean = (CollageReponseBean) obj;
                    // A status other than 0, or missing data or list, shows the empty layout.
                    if (mGoodbean.getStatus() == 0  && mGoodbean.getData()!= null && mGoodbean.getData().getCollectionList()!= null){

                        // An empty list hides the count line; otherwise the list size is put into
                        // the text, so 3 items give a count of 3.
                        if (mGoodbean.getData().getCollectionList().size() == 0){
                            tv.setVisibility(View.GONE);
                        }else {
                            tv.setVisibility(View.VISIBLE);
                            tv.setText("共收藏"+mGoodbean.getData().getCollectionList().size()+"个班课");
                        }

                        // The RecyclerView is configured through RecycleviewParamUntil before its
                        // adapter is set, on every successful answer.
                        RecycleviewParamUntil.setLLRecycleviewParam(activityContext, rc);
                        final List<CollageReponseBean.DataBean.CollectionListBean> collectionList = mGoodbean.getData().getCollectionList();
                        if (collectionList!= null&& collectionList.size()>0) {
                            // A new adapter over collectionList; the click handler reads from the
                            // same list, so its positions match the rows.
                            GoodlistdAdapter2  goodsAdapter = new GoodlistdAdapter2(R.layout.newindex_item_recommend_item,collectionList);
                            rc.setVisibility(View.VISIBLE);
                            rl.setVisibility(View.GONE);
                            rc.setAdapter(goodsAdapter);

                            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent i = new Intent(activityContext, ClassDetailCommodityActivity.class);
                                    // The id is concatenated with an empty string so "goodid" is
                                    // sent as a String, the same extra type MesgActivity sends.
                                    i.putExtra("goodid",""+  collectionList.get(position).getId());
                                    startActivity(i);
                                }
                            });

                        }else {
                            // Reached only for an empty list, in which case the count line has
                            // already been hidden.
                            rc.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                        }
                    }else {
                        rc.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate; the callback in getCollage uses tv, rc
        // and rl, so they must be bound by the time the answer arrives.
        ButterKnife.bind(this);
    }
}
