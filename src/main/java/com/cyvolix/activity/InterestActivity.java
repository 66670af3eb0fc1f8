/*
 * Lets the user pick interest categories from a two-level expandable list and saves the picks.
 * onCreate reads the "from" and "type" extras, wires the back and save buttons, and starts
 * readCategoryData. Its callback fills gruop with group names and child with each group's items,
 * marks items already saved for the user or guest, updates the tip text, and only then builds the
 * adapter. The save click reads the checked flags back out of child, stores the picks locally,
 * sends them through InterestModel and leaves for a screen chosen by the extras.
 */
package com.cyvolix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolix.R;
import com.cyvolix.adapter.ExpandCateAdapter;
import com.cyvolix.main.MainActivity;
import com.cyvolix.model.CategoryModel;
import com.cyvolix.model.InterestModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.Intention;
import com.cyvolix.network.bean.LoveClasseBean;
import com.cyvolix.network.bean.Response;
import com.cyvolix.network.bean.RootCategory;
import com.cyvolix.network.bean.XBanner;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.until.SpUtil;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InterestActivity extends OldBaseACtivity {

    private CommHeadControlPanel mHeadPanel;

    private InterestModel interestModel = new InterestModel(this);
    private List<Intention> listIntention = new ArrayList<>();
    /**
     * Either extra may be absent, so each use checks TextUtils.isEmpty before comparing with "1".
     */
    private String from = "";
    private String type = "";



    private RootCategory mRootCategory;

    private TextView textView;

    private String str;

    private ExpandableListView expandableList;
    /**
     * 需要填充的父层数据组
     */
    String[] groupStrings;
    /**
     * 需要填充的子层数据组
     */
    String[][] childStrings;

    private Button btnSelected;

    /**
     * A nonzero value lets the save go ahead. The save click sets it to 1 when it finds a checked
     * item, and setInterestNum sets it to the list size.
     */
    private int selectedNum;

    private ExpandCateAdapter adapter;
    CategoryModel mCategoryModel;
    private XBanner[][] xBanner;
    private ImageButton btn_back;

    /**
     * After checks are restored, this holds one plus the saved-list index of the last match found;
     * a match at index 2 leaves 3.
     */
    public int cholsenum = 0;
    private ArrayList<String> gruop = new ArrayList<>();

    private String[] leftStr;

    /**
     * There is one inner list per group, in the same order as gruop. Its item objects carry the
     * checked flag that the save click reads.
     */
    private List<List<LoveClasseBean.DataBean.CategorysBeanX.CategorysBean>> child = new ArrayList<>();
    private String[] leftStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        PushAgent.getInstance(this).onAppStart();
        from = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");

        mHeadPanel = (CommHeadControlPanel) findViewById(R.id.interest_activity_head);
        mHeadPanel.setMidleTitle(getString(R.string.interest_head_panel));
        textView = (TextView) findViewById(R.id.text_interest_tips);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When from is "1", the back button opens MainActivity before closing; otherwise
                // it only closes.
                if(!TextUtils.isEmpty(from)&&from.equals("1")){
                    Intent intent = new Intent(InterestActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
            }
        });
        expandableList = (ExpandableListView) findViewById(R.id.expandablelistview);
        btnSelected = (Button) findViewById(R.id.btn_selected);
        btnSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Intention> TemplistIntention = new ArrayList<>();

                // Each checked item, across all groups, becomes an Intention carrying its name and
                // myid.
                for (int i = 0; i < child.size(); i++) {
                    for (int j = 0; j < child.get(i).size(); j++) {
                        if (child.get(i).get(j).getIschecked()) {
                            selectedNum = 1;
                            Intention mIntention = new Intention();
                            mIntention.setName(child.get(i).get(j).getName());
                            mIntention.setIid(child.get(i).get(j).getMyid());
                            TemplistIntention.add(mIntention);
                        }
                    }
                }

                // The collected picks replace listIntention only while it is empty. If
                // setInterestNum already supplied a non-empty list, that list is what gets saved
                // and sent.
                if (listIntention != null && listIntention.size() == 0 && TemplistIntention != null && TemplistIntention.size() > 0) {
                    listIntention = TemplistIntention;
                }

                if (selectedNum > 0) {
                    // When type is "1", the picks also go under the guest key, even for a
                    // logged-in user.
                    if(!TextUtils.isEmpty(type)&&type.equals("1")){
                        SpUtil.getInstance().saveList("saveInterst", listIntention);
                    }
                    // A logged-in user's picks are keyed by the stored user id as a string. Guests
                    // use the shared "saveInterst" key, which readCategoryData reads back the same
                    // way.
                    if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined()) {
                        SpUtil.getInstance().saveUserList("" + SpUtil.getInstance().getLongValue("UserIDKey"), listIntention);
                    } else {
                        SpUtil.getInstance().saveList("saveInterst", listIntention);
                    }
                    interestModel.setIntention(new XModel.XModelListener() {
                        @Override
                        public void onFinish(Object obj) {
                            // A Response with status 0 also posts the string "0". Any status posts
                            // the interest-update event, and a non-Response result posts nothing.
                            if (obj != null && obj instanceof Response) {
                                Response mResponse = (Response)obj;
                                if (mResponse.getStatus() == 0) {
                                    EventBus.getDefault().post("0");
                                    EventBus.getDefault().post(new EventCenter<String>(EventConstants.eventbus_updateInterest));
                                }else {
                                    EventBus.getDefault().post(new EventCenter<String>(EventConstants.eventbus_updateInterest));
                                }
                            }
                        }
                    }, listIntention);

                    // The destination depends on the extras: from "1" marks the choice as made and
                    // opens MainActivity, type "1" just closes, and anything else opens
                    // InfoActivity.
                    if(!TextUtils.isEmpty(from)&&from.equals("1")){
                        setInterestSelected();
                        Intent intent = new Intent(InterestActivity.this,MainActivity.class);
                        startActivity(intent);
                        finish();
                    }else if(!TextUtils.isEmpty(type)&&type.equals("1")){
                        finish();
                    }else{
                        Intent i = new Intent(InterestActivity.this,InfoActivity.class);
                        startActivity(i);
                        finish();
                    }


                } else {
                    // With nothing chosen, the screen stays open and shows a prompt.
                    Toast.makeText(InterestActivity.this, "请选择兴趣课程", Toast.LENGTH_LONG).show();
                }

            }

        });
        mCategoryModel = new CategoryModel(this);
        readCategoryData();

    }



    /**
     * 设置已选兴趣并刷新提示文字
     *
     * @param interestList
     */
    public void setInterestNum(List<Intention> interestList) {
        // This replaces the picks wholesale. The tip is formatted with their count and the fixed
        // value 6 as its second argument.
        listIntention = interestList;
        selectedNum = listIntention.size();
        str = String.format(getResources().getString(R.string.interest_tips), selectedNum, 6);
        textView = (TextView) findViewById(R.id.text_interest_tips);
        textView.setText(str);
    }

    private void setInterestSelected() {
        // This flag is stored under "isChosedAihao" only on the save path where from is "1".
        SpUtil.getInstance().setBooleanValue("isChosedAihao", true);
    }



    private void readCategoryData() {
        if (mCategoryModel != null) {
            mCategoryModel.getIntentionCategory(new XModel.XModelListener() {
                @Override
                public void onFinish(Object obj) {
                    if (obj != null && obj instanceof LoveClasseBean) {
                       LoveClasseBean obj1 = (LoveClasseBean) obj;

                        // The first pass collects the top-level names used as group headers.
                        for (int i = 0; i < obj1.getData().getCategorys().size(); i++) {
                            gruop.add(obj1.getData().getCategorys().get(i).getName());
                        }

                        for (int i = 0; i < obj1.getData().getCategorys().size(); i++) {
                            // The item list is used as is, so setIschecked below changes the same
                            // objects that the save click later reads through child.
                            List<LoveClasseBean.DataBean.CategorysBeanX.CategorysBean> categorys = obj1.getData().getCategorys().get(i).getCategorys();
                            if(LoginManager.getInstance().mUserLogin != null&&LoginManager.getInstance().mUserLogin.isLogined()){
                                // The saved list is read again for every group.
                                List<Intention> userList = SpUtil.getInstance().getUserList("" + SpUtil.getInstance().getLongValue("UserIDKey"));
                                if (userList != null && userList.size() > 0) {
                                    for (int j = 0; j < categorys.size(); j++) {
                                        for (int k = 0; k < userList.size(); k++) {
                                            // Items match saved entries by comparing getIid with
                                            // getMyid. The inner loop stops at the first match, so
                                            // duplicates in the saved list mark an item only once.
                                            if (userList.get(k).getIid() == categorys.get(j).getMyid()) {
                                                categorys.get(j).setIschecked(true);
                                                cholsenum = ++k;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The tip counts saved entries, not matched items, and it is
                                // rewritten for every group, so the last write wins. For example,
                                // three saved entries show 3 even if only two match; a null list
                                // shows 0, and an empty one takes the other branch with size 0.
                                if(userList ==null){
                                    str = String.format(getResources().getString(R.string.interest_tips), 0, 6);
                                    textView.setText(str);
                                    child.add(categorys);
                                }else{
                                    str = String.format(getResources().getString(R.string.interest_tips), userList.size(), 6);
                                    textView.setText(str);
                                    child.add(categorys);
                                }
                            }else{
                                // The guest path mirrors the logged-in one but uses the
                                // "saveInterst" key.
                                List<Intention> youkeList = SpUtil.getInstance().getList("saveInterst");

                                if (youkeList != null && youkeList.size() > 0) {
                                    for (int j = 0; j < categorys.size(); j++) {
                                        for (int k = 0; k < youkeList.size(); k++) {
                                            if (youkeList.get(k).getIid() == categorys.get(j).getMyid()) {
                                                categorys.get(j).setIschecked(true);
                                                cholsenum = ++k;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if(youkeList ==null){
                                    str = String.format(getResources().getString(R.string.interest_tips), 0, 6);
                                    textView.setText(str);
                                    child.add(categorys);
                                }else{
                                    str = String.format(getResources().getString(R.string.interest_tips), youkeList.size(), 6);
                                    textView.setText(str);
                                    child.add(categorys);
                                }
                            }

                        }
                        // The adapter is built only once the category data arrives; any other
                        // result leaves the list without an adapter.
                        initUI();
                    }
                }
            });
        }
    }


    private void initUI() {


        // The adapter is given the same gruop and child lists that the save click reads.
        adapter = new ExpandCateAdapter(this, gruop, child);

        // Every group is expanded right after the adapter is set.
        expandableList.setAdapter(adapter);

        // 展开所有group
        for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
            expandableList.expandGroup(i);
        }

        // 监听 group 点击事件，防止点击时自动收缩
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes the click, so a group cannot be collapsed by tapping it.
                return true;
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Runs for the Back key only. Unlike the back button, the fallback here opens
        // InfoActivity.
        if(!TextUtils.isEmpty(from)&&from.equals("1")){
            Intent intent = new Intent(InterestActivity.this,MainActivity.class);
            startActivity(intent);
            finish();
        }else{
            Intent i = new Intent(InterestActivity.this,InfoActivity.class);
            startActivity(i);
            finish();
        }
        // The Back event is still passed on after navigating, while the activity is already
        // finishing.
        return super.onKeyDown(keyCode, event);
    }
}
