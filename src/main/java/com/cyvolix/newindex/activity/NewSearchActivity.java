/*
 * Runs a keyword course search. The keyboard's search action trims the input, rejects empty text
 * with a toast and otherwise passes the keyword to NewSearchMode. The result callback sets up the
 * RecyclerView, shows a count line and installs a new GoodlistdAdapter3. Tapping an item opens
 * ClassDetailCommodityActivity with that item's id. Each search builds a fresh adapter rather than
 * updating the previous one, and the cancel text simply finishes the activity.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.adapter.GoodlistdAdapter3;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.NewSearchResponseBean;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.NewSearchMode;
import com.cyvolix.newindex.until.InputMethodManagerUntil;
import com.cyvolix.newindex.until.RecycleviewParamUntil;
import com.cyvolix.until.ToastUtil;

import java.util.List;

public class NewSearchActivity extends BaseActivity {
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    public void bindLayout() {
        setContentView(R.layout.new_search);
    }

    @Override
    public void initView() {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed by returning true; other editor actions
                // return false so their default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The keyboard is hidden before the input is checked, so even a rejected
                        // empty search closes it.
                        InputMethodManagerUntil.hide_keyboard_from(activityContext, edit);
                        //搜索，根据输入框的文本发起搜索
                        String keyword = edit.getText().toString().trim();
                        if (TextUtils.isEmpty(keyword)) {
                            ToastUtil.show("搜索不能为空");
                        } else {
                            getGoodlit(keyword);
                        }
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setListener() {
        tvCancle.setOnClickListener(new View.OnClickListener() {  //取消键被点击
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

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


    //搜索
    private void getGoodlit(final String keyword) {
        NewSearchMode mCommodNewSearchMode = new NewSearchMode(activityContext);
        mCommodNewSearchMode.searchGoodsList(keyword, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // Replies that are null or not a NewSearchResponseBean are ignored, leaving any
                // earlier results and count on screen.
                if (obj != null && obj instanceof NewSearchResponseBean) {
                    NewSearchResponseBean mGoodbean = (NewSearchResponseBean) obj;
                    RecycleviewParamUntil.setLLRecycleviewParam(activityContext, rv);
                    // goods is final so the click listener can read it; the clicked position
                    // indexes into this same list the adapter was built from.
                    final List<NewSearchResponseBean.DataBean.GoodsBean> goods = mGoodbean.getData().getGoods();
                    tv.setVisibility(View.VISIBLE);
                    // The count comes from the list size, for example 5 goods gives "共找到5门课程"; an
                    // empty result still shows the line, with 0.
                    tv.setText("共找到" + goods.size() + "门课程");
                    GoodlistdAdapter3 goodsAdapter = new GoodlistdAdapter3(R.layout.newindex_item_recommend_item, goods);
                    rv.setAdapter(goodsAdapter);
                    goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent i = new Intent(activityContext, ClassDetailCommodityActivity.class);
                            // Concatenating with "" makes the id a String, so the detail screen
                            // receives "goodid" as text whatever type getId returns.
                            i.putExtra("goodid", "" + goods.get(position).getId());
                            startActivity(i);
                        }
                    });

                }
            }
        });
    }
}
