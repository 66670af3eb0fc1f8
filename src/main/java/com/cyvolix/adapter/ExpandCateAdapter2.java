/*
 * Backs an expandable category browser: each group row shows a category name, and its one child
 * row lays out that group's sub-categories as fixed-size tags in a TagLayout. getChildView
 * inflates a fresh child row per call, and setLayout builds each tag from a FeileiresBean entry.
 * Tapping a tag opens ClasslistActivity with the entry's id and name. No selection state is kept
 * or written back to the beans.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.network.bean.Intention;
import com.cyvolix.newindex.ModeBean.FeileiresBean;
import com.cyvolix.newindex.activity.ClasslistActivity;
import com.cyvolix.newindex.until.DimenUtil;
import com.cyvolix.ui.MyGridView;
import com.cyvolix.ui.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpandCateAdapter2 extends BaseExpandableListAdapter {

    /**
     * Plain Context, used for inflating rows, dp conversion and starting ClasslistActivity.
     */
    private Context context;
    /**
     * One inner list per group, index-aligned with groupStrings.
     */
    public List<List<FeileiresBean.DataBean.CategorysBeanXX.CategorysBeanX.CategorysBean>> childStrings;
    public ArrayList<String> groupStrings;
    private List<Intention> interestList = new ArrayList<>();

    public ExpandCateAdapter2(Context context, ArrayList<String> groupStrings, List<List<FeileiresBean.DataBean.CategorysBeanXX.CategorysBeanX.CategorysBean>> childStrings) {
        this.context = context;
        this.groupStrings = groupStrings;
        this.childStrings = childStrings;
    }

    @Override
    public int getGroupCount() {
        return groupStrings == null ? 0 : groupStrings.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child row that carries all of its tags.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupStrings.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childStrings.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder stored in a recycled group view's tag is reused, so view lookups only happen
        // when a row is first inflated.
        GroupViewHolder groupViewHolder;
        //第一次进入
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            //获取View对象
            convertView = View.inflate(context, R.layout.item_group, null);
            //一级条目中的文本控件
            groupViewHolder.sort_tv_name = (TextView) convertView.findViewById(R.id.sort_tv_name);
            groupViewHolder.iv_color = (ImageView) convertView.findViewById(R.id.iv_color);
            //设置tag
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        //为组条目中的控件赋值
        groupViewHolder.sort_tv_name.setText(groupStrings.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new item_child2 row is inflated on every call instead of reusing convertView, and
        // filled with one tag per bean of this group.
        View inflate = View.inflate(context, R.layout.item_child2, null);
        TagLayout mFlowLayout = (TagLayout) inflate.findViewById(R.id.tags);
        for (int i = 0; i < childStrings.get(groupPosition).size(); i++) {
            List<FeileiresBean.DataBean.CategorysBeanXX.CategorysBeanX.CategorysBean> categorysBeans = childStrings.get(groupPosition);
            setLayout(categorysBeans.get(i), mFlowLayout);
        }
        return inflate;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        private TextView sort_tv_name;
        private ImageView iv_color;
    }

    class ChildViewHolder {
        private MyGridView sort_grid;
    }

    /**
     * content is final so the click listener can read its id and name when the tag is tapped.
     */
    private void setLayout(final FeileiresBean.DataBean.CategorysBeanXX.CategorysBeanX.CategorysBean content, TagLayout mFlowLayout) {
        TextView tv = new TextView(context);
        Intention intention = new Intention();
        intention.setName(content.getName());
        intention.setIid(content.getMyid());

        tv.setTag(content.getMyid());
        tv.setText(content.getName());
        mFlowLayout.setTag(content.getMyid());
        tv.setTextSize(14);
        tv.setBackgroundResource(R.drawable.cyvolix_interest_item_bg);
        tv.setTextColor(Color.parseColor("#666666"));
        // Sizes go through DimenUtil.dp2px, so the padding, the 110x35 box and the margins scale
        // with screen density instead of being raw pixels.
        tv.setPadding(DimenUtil.dp2px(context,5f), DimenUtil.dp2px(context,5f), DimenUtil.dp2px(context,5f), DimenUtil.dp2px(context,5f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DimenUtil.dp2px(context,110f), DimenUtil.dp2px(context,35f));
        params.setMargins(DimenUtil.dp2px(context,5f), DimenUtil.dp2px(context,5f), DimenUtil.dp2px(context,5f), DimenUtil.dp2px(context,5f));//4个参数按顺序分别是左上右下

        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        // setEms, setMaxEms, single-line mode and end ellipsis keep long names inside the fixed
        // box and cut them off with an ellipsis.
        tv.setEms(7);//设置宽度为7个字符
        tv.setMaxEms(7);//设置宽度为7个字符
        tv.setSingleLine();//设置单行显示
        tv.setEllipsize(TextUtils.TruncateAt.END);
        if (mFlowLayout.getTag().equals(content.getMyid())) {
            mFlowLayout.addView(tv);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry this bean's id and name under the keys myid and name.
                Intent intent = new Intent(context, ClasslistActivity.class);
                intent.putExtra("myid", content.getMyid());
                intent.putExtra("name", content.getName());
                context.startActivity(intent);
            }
        });
    }
}
