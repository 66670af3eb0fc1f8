/*
 * Backs a two-level expandable list of interest categories: each group row shows a category name,
 * and its single child row holds every sub-category of that group as a tappable tag in a
 * TagLayout. getChildView rebuilds the child row from childStrings on each call, and setLayout
 * turns each bean into a styled TextView, adding the beans already marked checked to interestList.
 * Tapping a tag toggles its look and its place in interestList, writes the new checked flag back
 * into every bean with the same name so rebuilt rows keep the state, and passes the list to the
 * hosting InterestActivity. Taps only add entries while the list holds fewer than six.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.activity.InterestActivity;
import com.cyvolix.network.bean.Intention;
import com.cyvolix.network.bean.LoveClasseBean;
import com.cyvolix.ui.MyGridView;
import com.cyvolix.ui.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpandCateAdapter extends BaseExpandableListAdapter {

    /**
     * Cast from the constructor's Context, so the adapter must be created with an
     * InterestActivity, otherwise the cast throws ClassCastException; it receives setInterestNum
     * after every tap.
     */
    private InterestActivity context;
    /**
     * One inner list per group, index-aligned with groupStrings; the click handler changes the
     * beans' checked flags in place.
     */
    public List<List<LoveClasseBean.DataBean.CategorysBeanX.CategorysBean>> childStrings;
    public ArrayList<String> groupStrings;
    /**
     * Selected interests shared by all tags; setLayout appends every checked bean each time a
     * child row is built, so the same iid can be in it more than once until removeDuplicateUser
     * runs on a tap.
     */
    private List<Intention> interestList = new ArrayList<>();

    public ExpandCateAdapter(Context context, ArrayList<String> groupStrings, List<List<LoveClasseBean.DataBean.CategorysBeanX.CategorysBean>> childStrings) {
        this.context = (InterestActivity) context;
        this.groupStrings = groupStrings;
        this.childStrings = childStrings;
    }

    @Override
    public int getGroupCount() {
        return groupStrings == null ? 0 : groupStrings.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child row, which holds all of that group's tags, so the list
        // only asks for childPosition 0.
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
        // The holder stored in a recycled group view's tag is reused, so findViewById only runs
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
        // convertView is not reused: a fresh row is inflated and filled on every call, so the
        // tags' look always follows the beans' current ischecked flags.
        View inflate = View.inflate(context, R.layout.item_child, null);
        TagLayout mFlowLayout = (TagLayout) inflate.findViewById(R.id.tags);
        for (int i = 0; i < childStrings.get(groupPosition).size(); i++) {
            List<LoveClasseBean.DataBean.CategorysBeanX.CategorysBean> categorysBeans = childStrings.get(groupPosition);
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
     * Builds one tag for a bean: checked beans get the selected colour and background and go into
     * interestList, others get the normal ones; padding and the 15px margins are the same either
     * way.
     */
    private void setLayout(LoveClasseBean.DataBean.CategorysBeanX.CategorysBean content, TagLayout mFlowLayout) {
        final TextView tv = new TextView(context);
        final Intention intention = new Intention();
        intention.setName(content.getName());
        intention.setIid(content.getMyid());
        if (content.getIschecked()) {
            interestList.add(intention);
        }
        tv.setTag(content.getIschecked());
        tv.setText(content.getName());
        mFlowLayout.setTag(content.getMyid());
        tv.setTextSize(14);
        if (content.getIschecked()) {
            tv.setTextColor(Color.parseColor("#18B45F"));
            tv.setBackgroundResource(R.drawable.cyvolix_interest_item_select_bg);
            tv.setPadding(30, 20, 30, 20);
        } else {
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setPadding(30, 20, 30, 20);
            tv.setBackgroundResource(R.drawable.cyvolix_interest_item_bg);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 15, 15, 15);//4个参数按顺序分别是左上右下
        tv.setLayoutParams(params);
        if (mFlowLayout.getTag().equals(content.getMyid())) {
            mFlowLayout.addView(tv);
        }
        tv.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // removeDuplicateUser edits interestList in place and returns it, so mintentions
                // and interestList are the same list and every add or remove below changes
                // interestList.
                List<Intention> mintentions = removeDuplicateUser(interestList);
                // Below six entries a tap toggles: an iid already in the list is removed,
                // otherwise it is added. Example: with 5 entries, tapping a new tag adds it and
                // makes 6; at 6, tapping a new tag changes nothing and only a selected tag can be
                // cleared.
                if (interestList.size() < 6) {
                    Boolean isCheck = false;
                    for (int i = 0; i < mintentions.size(); i++) {
                        if (mintentions.get(i).getIid() == intention.getIid()) {
                            isCheck = true;
                            break;
                        }
                    }
                    if (!isCheck) {
                        tv.setBackgroundResource(R.drawable.cyvolix_interest_item_select_bg);
                        tv.setTextColor(Color.parseColor("#18B45F"));
                        tv.setPadding(30, 20, 30, 20);
                        mintentions.add(intention);
                        String name = tv.getText().toString();
                        // Matching is by display name across every group, so all beans with this
                        // name become checked, and rows rebuilt by getChildView show them
                        // selected.
                        for (int i = 0; i < childStrings.size(); i++) {
                            List<LoveClasseBean.DataBean.CategorysBeanX.CategorysBean> categorysBeans = childStrings.get(i);
                            for (int j = 0; j < categorysBeans.size(); j++) {
                                if (name.equals(categorysBeans.get(j).getName())) {
                                    categorysBeans.get(j).setIschecked(true);
                                }
                            }
                        }
                    } else {
                        tv.setBackgroundResource(R.drawable.cyvolix_interest_item_bg);
                        tv.setTextColor(Color.parseColor("#666666"));
                        tv.setPadding(30, 20, 30, 20);
                        for (int i = 0; i < mintentions.size(); i++) {
                            if (intention.getIid() == mintentions.get(i).getIid()) {
                                // i-- steps back after a removal so the element shifted into slot
                                // i is compared as well.
                                mintentions.remove(i--);
                            }
                        }
                        String name = tv.getText().toString();
                        for (int i = 0; i < childStrings.size(); i++) {
                            List<LoveClasseBean.DataBean.CategorysBeanX.CategorysBean> categorysBeans = childStrings.get(i);
                            for (int j = 0; j < categorysBeans.size(); j++) {
                                if (name.equals(categorysBeans.get(j).getName())) {
                                    categorysBeans.get(j).setIschecked(false);
                                }
                            }
                        }
                    }
                } else {
                    // At the limit only deselection works; a tap on an unselected tag falls
                    // through with no change.
                    Boolean isCheck = false;
                    for (int i = 0; i < mintentions.size(); i++) {
                        if (mintentions.get(i).getIid() == intention.getIid()) {
                            isCheck = true;
                            break;
                        }
                    }
                    if (isCheck) {
                        tv.setBackgroundResource(R.drawable.cyvolix_interest_item_bg);
                        tv.setTextColor(Color.parseColor("#666666"));
                        tv.setPadding(30, 20, 30, 20);
                        for (int i = 0; i < mintentions.size(); i++) {
                            if (intention.getIid() == mintentions.get(i).getIid()) {
                                mintentions.remove(i--);
                            }
                        }
                        String name = tv.getText().toString();
                        for (int i = 0; i < childStrings.size(); i++) {
                            List<LoveClasseBean.DataBean.CategorysBeanX.CategorysBean> categorysBeans = childStrings.get(i);
                            for (int j = 0; j < categorysBeans.size(); j++) {
                                if (name.equals(categorysBeans.get(j).getName())) {
                                    categorysBeans.get(j).setIschecked(false);
                                }
                            }
                        }
                    }
                }
                // Reports the list on every tap, including taps that changed nothing.
                context.setInterestNum(interestList);

            }
        });
    }

    /**
     * For each pair of different indices whose iid is equal, removes the j-th entry from the same
     * list, then returns that list itself, not a copy.
     */
    private static List<Intention> removeDuplicateUser(List<Intention> users) {
        for (int i = 0; i < users.size(); i++) {
            for (int j = 0; j < users.size(); j++) {
                if (i != j) {
                    if (users.get(i).getIid() == (users.get(j).getIid())) {
                        users.remove(users.get(j));
                    }
                }
            }
        }
        return users;
    }


}
