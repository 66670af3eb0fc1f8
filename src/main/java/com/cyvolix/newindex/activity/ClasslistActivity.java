/*
 * Lists the goods in one category and opens a detail screen for the one tapped. getBundleExtras
 * stores the category id and title, initData fetches the category's goods with GoodListMode, and
 * the callback fills the RecyclerView and a count label. Views are assigned by ButterKnife in
 * onCreate, and the back and search icons are wired in setListener.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.adapter.GoodlistdAdapter;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.Goodbean;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.GoodListMode;
import com.cyvolix.newindex.until.RecycleviewParamUntil;

import java.util.List;

//分类列表
public class ClasslistActivity extends BaseActivity {


    /**
     * Category id from the "myid" extra; getInt gives 0 when it is absent, and that 0 is then sent
     * as the category.
     */
    int myid;
    String name;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void bindLayout() {
        setContentView(R.layout.clsss_list);
    }

    @Override
    public void initView() {
        // Title comes from the "name" extra and is null if that extra was not supplied.
        tvTitle.setText(name);
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索界面
                Intent ii = new Intent(activityContext, HistorySearchActivity.class);
                startActivity(ii);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getGoodlit();
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // Both values must be read here before initData uses myid for the request and initView
        // shows name.
        myid = extras.getInt("myid");
        name = extras.getString("name");
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onEventComing(EventCenter center) {

    }

    @Override
    public boolean setStatusColor() {
        return false;
    }

    /**
     * The progress dialog is dismissed first on every callback, so it closes whether the request
     * succeeded, failed or returned another type. The list is shown only for a Goodbean with
     * status 0; otherwise the screen stays empty.
     */
    private void getGoodlit() {
        mProgressDialog.show( );
        new GoodListMode(activityContext).getGoodsListByCat(myid, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                mProgressDialog.dismiss( );
                if (obj != null && obj instanceof Goodbean) {
                    Goodbean mGoodbean = (Goodbean) obj;
                    if (mGoodbean.getStatus()==0){
                        RecycleviewParamUntil.setLLRecycleviewParam(activityContext,rv);
                      final List<Goodbean.DataBean.GoodsListBean> goodsList = mGoodbean.getData().getGoodsList();
                        // The label embeds the list size, for example 5 goods puts 5 between the
                        // two fixed phrases.
                        tv.setText("共找到" + goodsList.size() + "门课程");
                        GoodlistdAdapter goodsAdapter = new GoodlistdAdapter(R.layout.newindex_item_recommend_item, goodsList);
                        rv.setAdapter(goodsAdapter);
                        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // goodsList is the list given to this adapter, so a position
                                // indexes it directly.
                                Goodbean.DataBean.GoodsListBean goodsListBean = goodsList.get(position);
                                Intent i = new Intent(activityContext, ClassDetailCommodityActivity.class);
                                // The id is turned into a String by concatenation, e.g. 42 becomes
                                // "42", because the detail screen reads "goodid" as text.
                                i.putExtra("goodid",""+goodsListBean.getId());
                                activityContext.startActivity(i);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this line, so code that touches them has to run
        // after super.onCreate returns and this bind has been done.
        ButterKnife.bind(this);
    }
}
