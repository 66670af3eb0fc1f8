/*
 * Builds a chapter-exercise screen with a title, a dropdown selector and a two-level list that
 * starts fully expanded. initView fills five placeholder labels, builds a PopupWindow holding a
 * RecyclerView, and wires the selector text to show that popup below rl_tanchuan. Choosing an item
 * copies its label into the selector, resets the arrow icon and dismisses the popup. initData
 * fills ten groups of ten children into XiTiExpAdapter and expands every group that has children.
 * The arrow shows xiti_shang while the popup is open and xiti_xia after a choice.
 */
package com.cyvolix.newindex.fragment.tiku.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolix.R;
import com.cyvolix.adapter.XiTiExpAdapter;
import com.cyvolix.newindex.adapter.PinnedHeaderExpandableAdapter2;
import com.cyvolix.newindex.adapter.XiTiPopAdapter;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.until.RecycleviewParamUntil;

import java.util.ArrayList;
import java.util.List;

public class XiTiActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_selectitem)
    TextView tvSelectitem;
    @BindView(R.id.iv_xia)
    ImageView ivXia;
    @BindView(R.id.explistview)
    ExpandableListView explistview;

    /**
     * Dropdown popup created in showpwFileFailPop; popFileFail is its inflated content and pop_rcv
     * is the list inside that content.
     */
    private PopupWindow pwFileFail;
    private View popFileFail;
    private RecyclerView pop_rcv;
    /**
     * Popup labels; the adapter and the item click handler read this same list, so a clicked
     * position indexes the label that was shown.
     */
    private List<String> popitem = new ArrayList<>();
    private PinnedHeaderExpandableAdapter2 mPinnedHeaderExpandableAdapter2;
    /**
     * Built in step with groupData, so index i in childrenData holds the children of group i.
     */
    private List<List<String>> childrenData = new ArrayList<>();
    private List<String> groupData = new ArrayList<>();
    XiTiExpAdapter adapter;
    @BindView(R.id.rl_tanchuan)
    RelativeLayout rl_tanchuan;

    @Override
    public void bindLayout() {
        setContentView(R.layout.xitiactivity);
    }

    @Override
    public void initView() {

        tvTitle.setText("章节习题");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Five placeholder labels, 分组0 to 分组4.
        for (int i = 0; i < 5; i++) {
            popitem.add("分组" + i);
        }

        //初始化弹出框
        showpwFileFailPop();
        //初始化弹出列表
        RecycleviewParamUntil.setLLRecycleviewParam(this, pop_rcv);
        // showpwFileFailPop must have run before this point because it is what assigns pop_rcv,
        // which the layout helper and setAdapter use.
        final XiTiPopAdapter exerciseAdapter = new XiTiPopAdapter(R.layout.xiti_activity_pop_item);
        pop_rcv.setAdapter(exerciseAdapter);
        exerciseAdapter.setNewData(popitem);
        exerciseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter that was given popitem, so it indexes the same
                // list.
                tvSelectitem.setText(popitem.get(position));
                ivXia.setImageResource(R.drawable.xiti_xia);
                pwFileFail.dismiss();
            }
        });


        tvSelectitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the arrow to its open state before showing; the item click handler
                // switches it back.
                ivXia.setImageResource(R.drawable.xiti_shang);
                // Shown under rl_tanchuan, full width and as tall as its content, as set in
                // showpwFileFailPop.
                pwFileFail.showAsDropDown(rl_tanchuan);
            }
        });





    }



    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fills and expands the two-level list; the popup is set up separately in initView.
        initExpData();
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
     * 初始化popitem弹出框
     */
    private void showpwFileFailPop() {
        LayoutInflater layoutInflaterHuihua = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the inflated view comes back unattached, and the PopupWindow created
        // next becomes its holder.
        popFileFail = layoutInflaterHuihua.inflate(R.layout.xiti_activity_pop, null, true);
        // The final true makes the window focusable when it is created, but setFocusable(false)
        // below turns that off again.
        pwFileFail = new PopupWindow(popFileFail, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, true);
        pop_rcv = (RecyclerView) popFileFail.findViewById(R.id.pop_rcv);
        pwFileFail.setOutsideTouchable(false); // 设置popupwindow外部不可点击
        pwFileFail.setFocusable(false); // 不获取焦点
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 0.0f全透明-1.0f不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window through its layout params; the change
        // only takes effect once setAttributes is called, so 0.5f dims the screen to half opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }



    private void initExpData() {

        //---------------初始化分组主标题-----------------//
        for (int i = 0; i < 10; i++) {
            // Ten group titles, 分组0 to 分组9.
            groupData.add("分组" + i);
        }
        //---------------初始化子标题-----------------//
        for (int i = 0; i < 10; i++) {
            // Each group gets its own new list of ten children, 子0 to 子9, so there are 100 child
            // rows in all.
            List<String> childzu = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                childzu.add("子" + j);
            }
            this.childrenData.add(childzu);
        }

         adapter = new XiTiExpAdapter(this, groupData, childrenData);
        explistview.setAdapter(adapter);

        //-------------初始化展开收缩状态-------------//
        //展开所有二级列表
        if (adapter.getGroupCount() > 0) {
            // Expands every group that has children; with the data above all ten groups open.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (adapter.getChildrenCount(i) > 0) {
                    explistview.expandGroup(i);
                }
            }
        }

        explistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {


                return false;//返回false交由默认的展开/收缩处理
            }
        });



    }

}
