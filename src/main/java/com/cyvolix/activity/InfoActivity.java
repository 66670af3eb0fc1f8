/*
 * Edits a user profile form, using the user id stored under "UserIDKey". On open it loads the
 * stored profile from the server into the form. Gender, age group, identity type, exam count and
 * province/city are picked from bottom popups, and the profile is sent back when the title-bar
 * button is tapped. Each picked value goes both into its on-screen view and into the static
 * myInfo, and the save request reads myInfo, the chosen city ids and the two free-text fields. The
 * province/city list is fetched once in onCreate and must arrive before the location picker opens.
 * Interest tags are rebuilt whenever an interest-update event comes over EventBus, which the
 * activity joins in onCreate and leaves in onDestroy.
 */
package com.cyvolix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvolix.R;
import com.cyvolix.adapter.MyAdapter;
import com.cyvolix.app.MainApplication;
import com.cyvolix.bean.MyInfo;
import com.cyvolix.model.PersonInfoModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.Cities;
import com.cyvolix.network.bean.City;
import com.cyvolix.network.bean.NewMyInfo;
import com.cyvolix.network.bean.PersonIntention;
import com.cyvolix.network.bean.Response;
import com.cyvolix.newindex.bean.ThreeLevelCity;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.until.StatusBarUtil;
import com.cyvolix.ui.TagLayout;
import com.cyvolix.until.SpUtil;
import com.cyvolix.until.ToastUtil;
import com.umeng.message.PushAgent;
import com.wx.wheelview.adapter.SimpleWheelAdapter;
import com.wx.wheelview.util.WheelUtils;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoActivity extends BaseUIActivity {
    /**
     * Static, so it outlives this screen: values picked here stay in it after finish() and are
     * seen by the next instance until something overwrites them.
     */
    public static MyInfo myInfo = new MyInfo();
    @BindView(R.id.tv_cyvolix_name)
    public EditText name;
    @BindView(R.id.tv_cyvolix_age)
    public TextView age;
    @BindView(R.id.tv_cyvolix_identity)
    public TextView identity;
    @BindView(R.id.iv_cyvolix_exam_right)
    public TextView btnExam;
    @BindView(R.id.tv_cyvolix_location)
    public TextView location;
    @BindView(R.id.main_wheelviews)
    public LinearLayout mainWheelViews;
    @BindView(R.id.tv_cyvolix_gender)
    public TextView gender;
    @BindView(R.id.tv_nick_name)
    EditText tvNickName;
    @BindView(R.id.tv_title_right)
    public TextView btnSave;
    @BindView(R.id.tags)
    public TagLayout mFlowLayout;
    @BindView(R.id.tv_cyvolix_linace)
    EditText tvCyvolixLinace;
    /**
     * The option arrays back the list popups; a tapped row's position indexes straight into the
     * matching array, so row 2 of ageGroups stores "24-35岁".
     */
    private String[] ageGroups = new String[]{"18岁以下", "18-23岁", "24-35岁", "36-45岁", "46岁以上"};
    private String[] exam = new String[]{"从未参加过", "参加过一次", "参加过二次", "三次以上"};
    private String[] identityTypes = new String[]{"在校学生", "私企工作", "国企/事业单位 ", "个体/自由职业", "其他"};
    private String[] tags = new String[]{"一级消防工程师", "环评师", "一级建造工程师", "注册土木工程师", "一级结构工程师"};
    private WheelView mainWheelView;
    private WheelView subWheelView;
    private WheelView myWheelView;
    private String[] genders = new String[]{"男", "女"};
    /**
     * Replaced when the user taps a city in the location picker; its id is the second location id
     * in the save request.
     */
    private City currentSubCity = new City();
    private String stringExamStatus = "否";
    /**
     * Set from the main wheel's selection; its id is the first location id in the save request.
     */
    private City currentMainCity = new City();
    private PersonInfoModel personInfoModel;
    private ArrayList<String> listCityName;
    /**
     * listMainCity and currentSubCitys are filled in the same loop as listCityName, so index i in
     * all three refers to the same province.
     */
    private ArrayList<City> listMainCity, listSubCity;
    private List<String> listSubCityName, provinceList = new ArrayList<>(), cityList = new ArrayList<>();
    /**
     * mapCity is keyed by province name and holds that province's city names, in the same order as
     * its entry in currentSubCitys.
     */
    private HashMap<String, List<String>> mapCity, quData = new HashMap<>(), shiData = new HashMap<>();
    private List<City> listCurrentSubCity;
    private List<List<City>> currentSubCitys;
    private ArrayAdapter<String> arrayAdapter;
    private PopupWindow popupWindow;
    private ListView listView;
    private List<ThreeLevelCity.DataBean.CityListBean> provinceListBean = new ArrayList<>();
    private List<ThreeLevelCity.DataBean.CityListBean.CitiesBeanX> cityListtBean = new ArrayList<>();
    private List<ThreeLevelCity.DataBean.CityListBean.CitiesBeanX.CitiesBean> districtListBean = new ArrayList<>();
    private ThreeLevelCity.DataBean.CityListBean.CitiesBeanX.CitiesBean chosedDistrictBean;
    private ThreeLevelCity.DataBean.CityListBean.CitiesBeanX chosedCityBean;
    private ThreeLevelCity.DataBean.CityListBean chosedProvinceBean;
    /**
     * True only when the server's joined value equals "是"; setExamstatus flips it.
     */
    private boolean examStatus;
    private TextView iv_cyvolix_exam_right;
    private WheelView secondWheelView;
    private WheelView hourWheelView;
    private WheelView minuteWheelView;
    private WheelView simpleWheelView;
    private WheelView childWheelView;
    private WheelView commonWheelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar styling is applied before super.onCreate and before the content view is set.
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Binding must come before any use of the bound views below, and it also attaches the
        // @OnClick methods.
        ButterKnife.bind(this);  // 使用ButterKnife绑定控件
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PushAgent.getInstance(this).onAppStart();  // 消息推送-应用程序开始时
        mTitle = "我的资料";
        btnSave.setText("保存");
        btnSave.setVisibility(View.VISIBLE);
        personInfoModel = new PersonInfoModel(this);
        // ButterKnife.bind already attached saveInfo to this view. Android keeps one click
        // listener per view, so this listener, set later, is the one that runs.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless the five required fields on screen are non-empty.
                if (checkFinishInfo()) {  // （个人信息完善检查）
                    btnSave.setTextColor(Color.parseColor("#333333"));
                    // Arguments after the listener are the user id, null, province id, city id,
                    // name, gender, age group, identity type, exam value, nickname and the trimmed
                    // tvCyvolixLinace text.
                    personInfoModel.editUserInfo(new XModel.XModelListener() {
                        @Override
                        public void onFinish(Object o) {
                            if (o != null && o instanceof Response) {
                                Response bean = (Response) o;
                                // Only status 0 shows the confirmation and closes the screen; any
                                // other reply leaves the form open without a message.
                                if (bean != null && o instanceof Response && bean.getStatus() == 0) {
                                    Toast.makeText(InfoActivity.this, "个人信息已保存", Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            }
                        }
                    }, SpUtil.getInstance().getLongValue("UserIDKey"), null, currentMainCity.getCityid(), currentSubCity.getCityid(), myInfo.myName, myInfo.gender, myInfo.age, myInfo.identityType, myInfo.joined, tvNickName.getText().toString().trim(), tvCyvolixLinace.getText().toString().trim());
                }
            }
        });
        // The request is asynchronous; the location picker relies on the lists its callback fills.
        getCity();  // 获取所在地区数据信息
        loadSubviews();
        // One ListView is inflated here and shared by every list popup; each picker swaps in its
        // own adapter and item listener before showing it.
        View contentView = View.inflate(this, R.layout.dialog_cyvolix_info_pop_list, null);
        listView = (ListView) contentView.findViewById(R.id.lv_cyvolix_info);  // 动态加载ListView等控件
        // Fills the form from the server asynchronously; fields the server leaves empty keep
        // whatever the views already show.
        loadInfo();
        whatchEdittext();
        // This listener replaces the one ButterKnife bound to toInterestActivity; both open the
        // interest screen and close this one.
        findViewById(R.id.rl_aihao).setOnClickListener(new View.OnClickListener() {  // 点击爱好的响应（跳转到爱好选择页面）
            @Override
            public void onClick(View v) {
                Intent i = new Intent(InfoActivity.this, InterestActivity.class);
                startActivity(i);
                finish();
            }
        });
        // Same view as btnExam; tapping it opens the exam-count picker.
        iv_cyvolix_exam_right = (TextView) findViewById(R.id.iv_cyvolix_exam_right);
        iv_cyvolix_exam_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showexam();
            }
        });
    }


    // 监听姓名输入内容，完成后换成黑色
    private void whatchEdittext() {
        // Keeps myInfo.myName in step with every edit. Text set through name.setText, as loadInfo
        // does, fires the watcher too.
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                myInfo.setMyName(name.getText().toString());
                btnSave.setTextColor(Color.parseColor("#333333"));
            }
        };
        name.addTextChangedListener(mTextWatcher);
    }


    // 检查基本信息是否填写完整，未填写的项给出提示
    private boolean checkFinishInfo() {
        // Fields are checked in a fixed order and only the first empty one gets a toast. For
        // example, a filled name with an empty gender shows "请选择性别" and returns false. It reads
        // the views, not myInfo.
        boolean isRightStatus = false;
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtil.show("请输入姓名");
        } else if (TextUtils.isEmpty(gender.getText().toString().trim())) {
            ToastUtil.show("请选择性别");
        } else if (TextUtils.isEmpty(age.getText().toString().trim())) {
            ToastUtil.show("请选择年龄");
        } else if (TextUtils.isEmpty(identity.getText().toString().trim())) {
            ToastUtil.show("请选择身份类型");
        } else if (TextUtils.isEmpty(location.getText().toString().trim())) {
            ToastUtil.show("请选择所在省市");
        } else {
            isRightStatus = true;
        }
        return isRightStatus;
    }

    // 请求个人信息
    private void loadInfo() {
        // Every field below is written only when the reply has a non-empty value, so a partial
        // profile leaves the other views untouched.
        personInfoModel.getUserInfo(new XModel.XModelListener() {
            @Override
            public void onFinish(Object o) {
                if (o != null && o instanceof NewMyInfo) {
                    NewMyInfo bean = (NewMyInfo) o;
                    // Only a reply with status 0 and a non-null info block changes the form.
                    if (bean.getStatus() == 0 && bean != null && bean.getData().getInfo() != null) {

                        // 接口中对应的爱好信息，初始化界面信息
                        if (bean.getData().getInfo().getIntentions() != null && bean.getData().getInfo().getIntentions().size() > 0) {
                            // Tags are appended to mFlowLayout. onMessageEvent clears the layout
                            // before calling loadInfo again, so a reload does not duplicate them.
                            loadInterest(bean.getData().getInfo().getIntentions());
                        }

                        // 年龄
                        if (!TextUtils.isEmpty(bean.getData().getInfo().getAge())) {
                            age.setText(bean.getData().getInfo().getAge());
                            myInfo.setAge(bean.getData().getInfo().getAge());
                        }

                        // 所在地区
                        if (!TextUtils.isEmpty(bean.getData().getInfo().getPname()) && !TextUtils.isEmpty(bean.getData().getInfo().getCityname())) {
                            // Location shows as "province city" with one space, and only when both
                            // names are present.
                            location.setText(bean.getData().getInfo().getPname() + " " + bean.getData().getInfo().getCityname());
                        }

                        // 昵称
                        if (!TextUtils.isEmpty(bean.getData().getInfo().getNickName())) {
                            tvNickName.setText(bean.getData().getInfo().getNickName());
                        }

                        // 考试
                        if (!TextUtils.isEmpty(bean.getData().getInfo().getJoined())) {
                            btnExam.setText(bean.getData().getInfo().getJoined());
                            // Written straight into the field; the exam popup sets it the same
                            // way.
                            myInfo.joined = bean.getData().getInfo().getJoined();
                        }

                        if (!TextUtils.isEmpty(bean.getData().getInfo().getIdentityId())) {

                            // The identity id is shown in the free-text field that is sent as the
                            // last save argument.
                            tvCyvolixLinace.setText(bean.getData().getInfo().getIdentityId());

                        }

                        // Any other joined value, including null or one of the exam option texts,
                        // leaves examStatus false.
                        if (bean.getData().getInfo().getJoined() != null && bean.getData().getInfo().getJoined().equals("是")) {
                            examStatus = true;
                        } else {
                            examStatus = false;
                        }

                        // 身份类型
                        if (!TextUtils.isEmpty(bean.getData().getInfo().getOcc())) {
                            identity.setText(bean.getData().getInfo().getOcc());
                            myInfo.setIdentityType(bean.getData().getInfo().getOcc());
                        }
                        // 姓名
                        if (!TextUtils.isEmpty(bean.getData().getInfo().getRealname())) {
                            name.setText(bean.getData().getInfo().getRealname());
                            myInfo.setMyName(bean.getData().getInfo().getRealname());
                        }

                        // 性别
                        if (bean.getData().getInfo().getSex() != null) {
                            // A sex of 1 maps to "男" and any other non-null value to "女"; null
                            // leaves gender unchanged.
                            if (bean.getData().getInfo().getSex() == 1) {
                                myInfo.setGender("男");
                                gender.setText("男");
                            } else {
                                myInfo.setGender("女");
                                gender.setText("女");
                            }
                        }
                    }
                }
            }
        }, SpUtil.getInstance().getLongValue("UserIDKey"));
    }

    /**
     * 获取城市数据信息
     */

    private void getCity() {
        // Each response rebuilds all the lists from scratch. For provinces A (cities a1, a2) and B
        // (city b1) it gives listCityName [A, B], currentSubCitys [[a1, a2], [b1]], mapCity {A:
        // [a1, a2], B: [b1]} and a flat listSubCity [a1, a2, b1].
        personInfoModel.getCityYuan(new XModel.XModelListener() {
            @Override
            public void onFinish(Object o) {
                if (o != null && o instanceof Cities) {
                    Cities beans = (Cities) o;
                    List<City> listCity = beans.getCities();
                    listCityName = new ArrayList<String>();
                    listMainCity = new ArrayList<City>();
                    listSubCity = new ArrayList<City>();
                    mapCity = new HashMap<String, List<String>>();
                    currentSubCitys = new ArrayList<>();
                    for (City city : listCity) {
                        listCityName.add(city.getName());

                        // A fresh list per province, so each mapCity entry owns its own list
                        // instead of sharing one.
                        listSubCityName = new ArrayList<String>();
                        currentSubCitys.add(city.getCities());
                        for (City xian : city.getCities()) {
                            listSubCity.add(xian);
                            listSubCityName.add(xian.getName());
                        }
                        listMainCity.add(city);
                        mapCity.put(city.getName(), listSubCityName);
                    }

                }
            }
        });
    }

    /**
     * A null list is ignored; each interest becomes one tag, in list order.
     */
    private void loadInterest(List<PersonIntention> list) {
        if (list != null) {
            for (PersonIntention personIntention : list) {
                setLayout(personIntention.getName());
            }
        }
    }

    /**
     * 显示性别选择框
     */
    @OnClick(R.id.tv_cyvolix_gender)
    public void showGender() {
        // Every list picker follows this pattern: set the adapter and row listener on the shared
        // listView, then wrap it in a new popup anchored to the bottom.
        arrayAdapter = new MyAdapter<String>(this, android.R.layout.simple_list_item_1,
                genders);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                gender.setText(genders[position]);
                myInfo.setGender(genders[position]);
                // popupWindow is assigned below before the popup is shown, so it is set by the
                // time a row can be tapped.
                popupWindow.dismiss();
                btnSave.setTextColor(Color.parseColor("#333333"));
            }
        });

        arrayAdapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
        // A new PopupWindow is built on each open, around the same listView instance.
        popupWindow = createPopupWindow(listView);
        popupWindow.showAtLocation((View) findViewById(R.id.cyvolix_activity_info), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示年龄选择框
     */
    @OnClick(R.id.tv_cyvolix_age)
    public void showAgeGroups() {
        // Age picker; the chosen group goes to both the age view and myInfo.
        arrayAdapter = new MyAdapter<String>(this, android.R.layout.simple_list_item_1,
                ageGroups);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                age.setText(ageGroups[position]);
                myInfo.setAge(ageGroups[position]);
                popupWindow.dismiss();
                btnSave.setTextColor(Color.parseColor("#333333"));
            }
        });

        arrayAdapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
        popupWindow = createPopupWindow(listView);
        popupWindow.showAtLocation((View) findViewById(R.id.cyvolix_activity_info), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示身份类型选择框
     */
    @OnClick(R.id.tv_cyvolix_identity)
    public void showIdentityTypes() {
        arrayAdapter = new MyAdapter<String>(this, android.R.layout.simple_list_item_1,
                identityTypes);
        // The row listener is set before the adapter here; the order has no effect, since neither
        // call depends on the other.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                identity.setText(identityTypes[position]);
                myInfo.setIdentityType(identityTypes[position]);
                popupWindow.dismiss();
                btnSave.setTextColor(Color.parseColor("#333333"));
            }
        });

        listView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
        popupWindow = createPopupWindow(listView);
        popupWindow.showAtLocation((View) findViewById(R.id.cyvolix_activity_info), Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.tv_title_right)
    public void saveInfo() {
    }

    /**
     * 设置考试状态
     */
    @OnClick(R.id.cb_cyvolix_exam_status)
    public void setExamstatus() {
        // Flips the flag and mirrors it as the text "是" or "否" in stringExamStatus.
        examStatus = !examStatus;
        if (examStatus) {
            stringExamStatus = "是";
        } else {
            stringExamStatus = "否";
        }
    }

    @OnClick(R.id.rl_aihao)
    public void toInterestActivity() {
        // This screen is finished after starting the interest screen.
        Intent i = new Intent(this, InterestActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * 显示地区选择框
     */
    @OnClick(R.id.tv_cyvolix_location)
    public void showLocationpanelyuan() {
        // A fresh two-wheel picker is built each time; it relies on getCity having filled
        // listCityName and mapCity.
        View view = View.inflate(this, R.layout.dialog_cyvolix_info_location_personinfo, null);
        mainWheelView = (WheelView) view.findViewById(R.id.main_wheelview);
        mainWheelView.setWheelAdapter(new SimpleWheelAdapter(this));

        mainWheelView.setSkin(WheelView.Skin.Holo);
        mainWheelView.setWheelData(listCityName);
        // The same style object is shared by both wheels: 20 for the selected row and 16 for the
        // others.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        mainWheelView.setStyle(style);
        mainWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int i, Object o) {
                WheelUtils.log("select:" + i);
                // Index i is used in both listMainCity and currentSubCitys, which line up with
                // listCityName. listCurrentSubCity is what the sub-wheel click reads.
                currentMainCity = listMainCity.get(i);
                listCurrentSubCity = currentSubCitys.get(i);
            }
        });
        subWheelView = (WheelView) view.findViewById(R.id.sub_wheelview);
        subWheelView.setWheelAdapter(new SimpleWheelAdapter(this));
        subWheelView.setWheelClickable(true);
        subWheelView.setSkin(WheelView.Skin.Holo);
        // Starts the sub wheel on the cities of whichever province the main wheel currently shows.
        subWheelView.setWheelData(mapCity.get(listCityName.get(mainWheelView.getSelection())));
        subWheelView.setStyle(style);
        // joinDatas hands mapCity to the main wheel, keyed by the same province names that
        // listCityName holds.
        mainWheelView.join(subWheelView);
        mainWheelView.joinDatas(mapCity);
        // A tap on the sub wheel, not a scroll, commits the choice.
        subWheelView.setOnWheelItemClickListener(new WheelView.OnWheelItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                WheelUtils.log("click:" + i);
                // Any exception, for example when no main-wheel selection has yet set
                // listCurrentSubCity, is only logged, and the popup stays open.
                try {
                    listCurrentSubCity.get(i).getName();
                    location.setText(currentMainCity.getName() + " " + listCurrentSubCity.get(i).getName());
                    currentSubCity = listCurrentSubCity.get(i);
                    popupWindow.dismiss();
                    // The save text turns dark only if every required field is now filled.
                    if (checkFinishInfo()) {
                        btnSave.setTextColor(Color.parseColor("#333333"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        popupWindow = createPopupWindow(view);
        popupWindow.showAtLocation((View) findViewById(R.id.cyvolix_activity_info), Gravity.BOTTOM, 0, 0);
    }

    public void closeSelectPanel() {
        // Hides the shared list used by the list pickers.
        listView.setVisibility(View.GONE);
    }

    // 利用标签流式布局显示个人的爱好
    private void setLayout(String layout) {
        //标签内容布局
        TextView tv = new TextView(this);
        // One grey TextView per interest, with wrap-content size and 10-pixel margins on every
        // side, added to the tag layout.
        tv.setText(layout);
        tv.setTextColor(Color.parseColor("#737573"));
        LinearLayout.LayoutParams ll =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setMargins(10, 10, 10, 10);
        tv.setLayoutParams(ll);
        //添加到标签流式布局上
        mFlowLayout.addView(tv);
    }

    private PopupWindow createPopupWindow(View popupWindow) {
        // Full width and content height. The last argument makes the popup focusable, so it takes
        // input away from the activity while it is shown.
        PopupWindow popup = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        //改用自己的阴影
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg));
        popup.setFocusable(true);

        popup.setAnimationStyle(R.style.share_animation);
        popup.setClippingEnabled(true);

        // Dims the activity window to 0.7 when the popup is created; the dismiss listener below
        // restores 1.0, so each popup must be dismissed to undim the screen.
        backgroundAlpha(0.7f);

        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.update();
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        return popup;
    }

    public static void saveLocal() {
        SharedPreferences setings = MainApplication.getInstance().getSharedPreferences(
                "SharedName", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = setings.edit();
        editor.commit();
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, from 0.0 (invisible) to 1.0 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    //在主线程中订阅，当前的事件处理函数应该在主线程中运行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCenter issucced) {
        // Only the interest-update code is handled. Tags are cleared first so that loadInfo can
        // append the fresh set, and every field with a non-empty server value is overwritten
        // again.
        if (issucced.getEventCode() == EventConstants.eventbus_updateInterest) {
            mFlowLayout.removeAllViews();
            loadInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    private PopupWindow createPopupWindow2(View popupWindow) {
        popupWindow.measure(0, 0);

        PopupWindow popup = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        //改用自己的阴影
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg));
        popup.setFocusable(true);

        popup.setAnimationStyle(R.style.share_animation);
        popup.setClippingEnabled(true);

        backgroundAlpha(0.7f);

        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setOutsideTouchable(false);
        popup.update();
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        return popup;
    }

    public void showexam() {
        // Exam-count picker opened from the listener set in onCreate. The chosen text goes to
        // iv_cyvolix_exam_right and directly into myInfo.joined, which the save request sends.
        arrayAdapter = new MyAdapter<String>(this, android.R.layout.simple_list_item_1,
                exam);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                iv_cyvolix_exam_right.setText(exam[position]);
                String position1 = exam[position];
                myInfo.joined = position1;
                popupWindow.dismiss();
                btnSave.setTextColor(Color.parseColor("#333333"));
            }
        });

        arrayAdapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
        popupWindow = createPopupWindow(listView);
        popupWindow.showAtLocation((View) findViewById(R.id.cyvolix_activity_info), Gravity.BOTTOM, 0, 0);
    }
}
