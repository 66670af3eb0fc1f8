/*
 * Builds a search screen that shows up to six past queries from the local SQLite table
 * searchhistory and a list of hot keywords from a remote model, each as a tappable tag. A query
 * can come from the keyboard's search action or from a tag. Either way the history/hot panel is
 * hidden and NewSearchMode loads matching goods into the RecyclerView. Each result row opens
 * ClassDetailCommodityActivity with that good's id. Only queries typed and submitted from the
 * keyboard are written to the table. The history list is read once, in initView, so a new query
 * shows up as a tag only when the screen is built again.
 */
package com.cyvolix.newindex.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolix.R;
import com.cyvolix.dao.DaoHelper;
import com.cyvolix.dao.DaoManager;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.ModeBean.HotHistoryBean;
import com.cyvolix.newindex.adapter.GoodlistdAdapter3;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.NewSearchResponseBean;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.HotHistortyMode;
import com.cyvolix.newindex.mode.NewSearchMode;
import com.cyvolix.newindex.until.InputMethodManagerUntil;
import com.cyvolix.newindex.until.RecycleviewParamUntil;
import com.cyvolix.ui.TagLayout;
import com.cyvolix.until.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchActivity extends BaseActivity {


    /**
     * The annotated view fields are assigned by HistorySearchActivity_ViewBinding from the
     * matching layout ids, and they are set back to null by its unbind.
     */
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.lajitong)
    ImageView lajitong;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.historytags)
    TagLayout historytags;
    @BindView(R.id.rl_search_hot)
    RelativeLayout rlSearchHot;
    @BindView(R.id.hottags)
    TagLayout hottags;
    @BindView(R.id.ll_history_hot)
    LinearLayout llHistoryHot;
    @BindView(R.id.ll_empty_view)
    RelativeLayout llemptyview;
    @BindView(R.id.ll_ciusenum_rv)
    LinearLayout llciusenumrv;
    /**
     * Names read by setHistory; each entry becomes one tag in historytags.
     */
    private List<String> history = new ArrayList<>();

    @Override
    public void bindLayout() {
        setContentView(R.layout.new_search_history);
    }

    @Override
    public void initView() {
        setHistory();

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Returning false for any other
                // action leaves it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManagerUntil.hide_keyboard_from(activityContext, edit);
                    String content = edit.getText().toString().trim();
                    // Text is trimmed first, so a query made only of spaces counts as empty and
                    // only shows the toast.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show("搜索不能为空");
                    } else {

                        // A row is inserted on every search, even when the same name is already
                        // stored. setHistory's select distinct collapses those repeats when the
                        // tags are built.
                        SQLiteDatabase dbHelp = DaoManager.getInstance().getDbHelp();
                        ContentValues value = new ContentValues();
                        value.put("name", content);
                        dbHelp.insert("searchhistory", null, value);

                        getGoodlit(content);
                    }

                    // Returning true consumes the search action after a toast or a search has been
                    // started.
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void setListener() {
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //删除历史记录：
        lajitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored query and hides the history panel. The hot-keyword tags and
                // any results shown are left as they are.
                SQLiteDatabase sqLiteDatabase = DaoHelper.getInstance().getWritableDatabase();
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.execSQL("delete from searchhistory");//删除表中的所有数据
                    rlSearchHistory.setVisibility(View.GONE);

                    if (historytags.getChildCount() > 0) {
                        for (int i = 0; i < historytags.getChildCount() + 1; i++) {
                            historytags.removeViewAt(i);
                            historytags.removeAllViewsInLayout();
                        }
                    }

                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean setStatusColor() {
        return false;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        getHothistory();

    }


    @Override
    public void getBundleExtras(Bundle extras) {

    }


    /**
     * Adds one styled tag for a history entry. Padding is 30 horizontal and 20 vertical, and the
     * margin is 15 on each side, all in pixels. Tapping the tag puts its text in the edit field
     * and searches for it without inserting a new history row.
     */
    private void setHistotyLayout(final String name, final TagLayout mFlowLayout) {

        final TextView tv = new TextView(activityContext);
        tv.setText(name);
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setPadding(30, 20, 30, 20);
        tv.setBackgroundResource(R.drawable.searchbg);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setMargins(15, 15, 15, 15);
        tv.setLayoutParams(ll);
        mFlowLayout.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The text is read back from the tag at click time, so it is the same name that
                // was passed in when the tag was built.
                String text = tv.getText().toString();
                edit.getText().clear();
                edit.setText(text);
                getGoodlit(text);
            }
        });
    }

    /**
     * Same look and click behaviour as setHistotyLayout, but used for hot keywords. A tapped hot
     * keyword is searched without being recorded in the history table.
     */
    private void setHotLayout(final String name, final TagLayout mFlowLayout) {

        final TextView tv = new TextView(activityContext);
        tv.setText(name);
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setPadding(30, 20, 30, 20);
        tv.setBackgroundResource(R.drawable.searchbg);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setMargins(15, 15, 15, 15);
        tv.setLayoutParams(ll);
        mFlowLayout.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String text = tv.getText().toString();
                edit.getText().clear();
                edit.setText(text);
                getGoodlit(text);
            }
        });
    }


    /**
     * Asks the remote model for hot keywords and adds one tag per keyword to hottags, in the order
     * the list returns them. A result of another type, a status other than 0 or a null data block
     * adds no tags and shows no message.
     */
    private void getHothistory() {
        new HotHistortyMode(activityContext).getHotSearch(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (obj != null && obj instanceof HotHistoryBean) {
                    HotHistoryBean mGoodbean = (HotHistoryBean) obj;
                    if (mGoodbean.getStatus() == 0) {
                        if (mGoodbean.getData() != null) {

                            List<HotHistoryBean.DataBean.HotSearchBean> hotSearch = mGoodbean.getData().getHotSearch();

                            for (int i = 0; i < hotSearch.size(); i++) {
                                setHotLayout(hotSearch.get(i).getKeyword(), hottags);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the history/hot panel before the request is made, so the panel stays hidden even if no
     * usable response arrives.
     */
    private void getGoodlit(String keyword) {
        llHistoryHot.setVisibility(View.GONE);
        new NewSearchMode(activityContext).searchGoodsList(keyword, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (obj != null && obj instanceof NewSearchResponseBean) {
                    NewSearchResponseBean mGoodbean = (NewSearchResponseBean) obj;

                    // The RecyclerView parameters are set again on every response, just before a
                    // new adapter is attached.
                    RecycleviewParamUntil.setLLRecycleviewParam(activityContext, rv);

                    final List<NewSearchResponseBean.DataBean.GoodsBean> goods = mGoodbean.getData().getGoods();
                    // A null or empty goods list shows the empty view instead of the list. For
                    // example, three goods show the list and set the text to "共找到3门课程", which
                    // means "found 3 courses".
                    if (goods != null && goods.size() > 0) {
                        llciusenumrv.setVisibility(View.VISIBLE);
                        llemptyview.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("共找到" + goods.size() + "门课程");
                        // A new adapter is created for each search, which replaces the previous
                        // results completely.
                        GoodlistdAdapter3 goodsAdapter = new GoodlistdAdapter3(R.layout.newindex_item_recommend_item, goods);

                        rv.setAdapter(goodsAdapter);


                        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                Intent intent = new Intent(activityContext, ClassDetailCommodityActivity.class);
                                // goods is captured as final, so the clicked position i indexes
                                // the same list this adapter displays. The id is turned into a
                                // String before it is put under the key goodid.
                                intent.putExtra("goodid", "" + goods.get(i).getId());
                                startActivity(intent);
                            }
                        });
                    } else {
                        llciusenumrv.setVisibility(View.GONE);
                        llemptyview.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }


    /**
     * 获取历史记录、
     */

    private void setHistory() {
        try {
            try {
                // The query returns at most six distinct names, with the highest _id first. The
                // panel is made visible only once at least one row has been read.
                Cursor mCursor = DaoManager.getInstance().rawQuerynew("select distinct name from searchhistory order by _id desc limit 0,6", null);
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        rlSearchHistory.setVisibility(View.VISIBLE);
                        String name = mCursor.getString(mCursor.getColumnIndex("name"));
                        history.add(name);
                    }
                } else {
                    rlSearchHistory.setVisibility(View.GONE);
                    history.clear();
                    for (int i = 0; i < historytags.getChildCount() + 1; i++) {
                        historytags.removeViewAt(i);
                        historytags.removeAllViewsInLayout();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Throwable throwable) {
            throw throwable;
        }
        // Runs after the query so that the tags follow the cursor's order.
        for (int i = 0; i < history.size(); i++) {
            setHistotyLayout(history.get(i), historytags);
        }

    }
}
