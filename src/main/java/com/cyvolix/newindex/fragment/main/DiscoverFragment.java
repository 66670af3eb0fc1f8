/*
 * Shows a two-level category browser: a left list of top-level categories and an expandable list
 * of the chosen category's subgroups and their items. Data loads in initData and again whenever
 * the empty view is tapped. getData fetches the category tree through FenleiMmode, switches
 * between the content layout and the empty view, and fills the left list. initUI then rebuilds the
 * shared gruop and child lists for one position, first index 0 and then each clicked row, and
 * expands every group.
 */
package com.cyvolix.newindex.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvolix.R;
import com.cyvolix.adapter.ExpandCateAdapter2;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.ModeBean.FeileiresBean;
import com.cyvolix.newindex.adapter.feilei.Bang3Adapter;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.FenleiMmode;
import com.cyvolix.newindex.until.StatusBarUtil;
import com.cyvolix.newindex.until.StatusLan;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment {


    @BindView(R.id.left_listview)
    ListView leftListview;
    @BindView(R.id.zhuantailan)
    TextView zhuantailan;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.ll_zhenlay)
    LinearLayout ll_zhenlay;
    @BindView(R.id.expandablelistview)
    ExpandableListView expandableList;
    private ExpandCateAdapter2 adapter;

    /**
     * gruop holds subgroup names and child holds the item list at the same index; initUI clears
     * and refills both together, so their sizes match.
     */
    private ArrayList<String> gruop = new ArrayList<>();
    private List<List<FeileiresBean.DataBean.CategorysBeanXX.CategorysBeanX.CategorysBean>> child = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);//此页的状态栏是白色
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root's own layout_ attributes are not applied; the base class
        // decides how the returned view is attached.
        View contentView = inflater.inflate(R.layout.category_layout_new, null);
        return contentView;
    }

    @Override
    public void initView(View view) {
        // The cast requires the spacer's parent to be a LinearLayout; its height is set to the
        // status bar height so content starts below the bar.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) zhuantailan.getLayoutParams(); //取控件textView当前的布局参数
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;// 控件的宽强制设
        linearParams.height = StatusLan.getStatusBarHeight(getActivity());// 控件的高强制设
        zhuantailan.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        getData();
    }

    @Override
    public void setListener() {

        // Tapping the empty view retries the same request.
        ll_empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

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
    private void getData() {
        new FenleiMmode(getContext()).getGoodsCategory(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {

                // A null or wrong-typed result counts as failure: content is hidden and the empty
                // view is shown so the user can tap to retry.
                if (null == obj || !(obj instanceof FeileiresBean)) {
                    ll_zhenlay.setVisibility(View.GONE);
                    ll_empty_view.setVisibility(View.VISIBLE);
                    return;
                }


                FeileiresBean mFeileiresBean = (FeileiresBean) obj;
                // A non-zero status returns without touching visibility, so whichever layout was
                // showing before stays.
                if (mFeileiresBean.getStatus() != 0) {
                    return;

                }
                ll_zhenlay.setVisibility(View.VISIBLE);
                ll_empty_view.setVisibility(View.GONE);
                // Kept final so the click listener below can capture it; every click rebuilds from
                // this same list.
                final List<FeileiresBean.DataBean.CategorysBeanXX> ll=mFeileiresBean.getData().getCategorys();
                Bang3Adapter mBang3Adapter = new Bang3Adapter(getActivity(),ll);
                leftListview.setAdapter(mBang3Adapter);
                // Shows the first top-level category by default, which requires ll to hold at
                // least one entry.
                initUI(ll, 0);

                leftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        initUI(ll, position);
                    }
                });
            }
        });


    }


    private void initUI (List<FeileiresBean.DataBean.CategorysBeanXX> dd,int pos){
        gruop.clear();
        child.clear();
        // Each subcategory of entry pos becomes one group, and its own category list becomes that
        // group's children; e.g. 3 subcategories give 3 groups.
        List<FeileiresBean.DataBean.CategorysBeanXX.CategorysBeanX> categorys = dd.get(pos).getCategorys();
        for (int i = 0; i < categorys.size(); i++) {
            gruop.add(categorys.get(i).getName());

            List<FeileiresBean.DataBean.CategorysBeanXX.CategorysBeanX.CategorysBean> categorys1 = categorys.get(i).getCategorys();
            child.add(categorys1);
        }

        // A new adapter is built on each call over the same two list objects just refilled.
        adapter = new ExpandCateAdapter2(getActivity(), gruop, child);
        expandableList.setAdapter(adapter);
        //分组展开
        for(int i = 0; i < adapter.getGroupCount(); i++){
            expandableList.expandGroup(i);
        }
        //禁用分组收缩
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the default expand or collapse toggle
                // never runs.
                return true;
            }
        });


    }

}
