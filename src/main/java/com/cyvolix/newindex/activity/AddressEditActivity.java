/*
 * Lets the user edit or delete a saved delivery address made of a name, a phone number, a
 * province/city/district picked from three linked wheels in a popup, a detail line and a default
 * flag. The address passed in the extras prefills the form. getCity loads the region tree once; on
 * success it builds the name lists and lookup maps the wheels read, and only then lets the region
 * field open the popup. Picks in the popup store the chosen province, city and district beans, and
 * EditAddress prefers these over the passed-in IDs when it sends the edit. A successful save or
 * delete posts an EventBus event and closes the screen.
 */
package com.cyvolix.newindex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvolix.R;
import com.cyvolix.model.PersonInfoModel;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.ModeBean.DefaultBean;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.AddressInfoListBean;
import com.cyvolix.newindex.bean.ThreeLevelCity;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.DelAddressModel;
import com.cyvolix.newindex.mode.EditAddressModel;
import com.cyvolix.until.ToastUtil;
import com.wx.wheelview.adapter.SimpleWheelAdapter;
import com.wx.wheelview.util.WheelUtils;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressEditActivity extends BaseActivity {
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_city_area)
    TextView edCityArea;
    @BindView(R.id.ed_jutidizhi)
    EditText edJutidizhi;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.rl_save)
    RelativeLayout rlSave;
    /**
     * The icon click changes this flag, and EditAddress sends it as isDefault. initView sets it
     * from the address passed in.
     */
    private Boolean isDefaultAddress = false;
    /**
     * Province names in server order. Index i matches index i of provinceListBean, which is how
     * the main wheel's position maps back to a bean.
     */
    private List<String> provinceList = new ArrayList<>();
    /**
     * City names of every province flattened into one list, in load order.
     */
    private List<String> cityList = new ArrayList<>();
    /**
     * Maps a city name to its district names. A later city with the same name replaces the earlier
     * entry.
     */
    private HashMap<String, List<String>> quData = new HashMap<>();
    /**
     * Maps a province name to its city names and is the data source for the joined sub wheel.
     */
    private HashMap<String, List<String>> shiData = new HashMap<>();
    private WheelView mainWheelView;
    private WheelView subWheelView;
    private WheelView childWheelView;
    private PopupWindow popupWindow;
    private List<ThreeLevelCity.DataBean.CityListBean> provinceListBean = new ArrayList<>();
    /**
     * Every city bean of every province, searched by name when the sub wheel selection changes.
     */
    private List<ThreeLevelCity.DataBean.CityListBean.CitiesBeanX> cityListtBean = new ArrayList<>();
    /**
     * Every district bean of every city, searched by name when a district is tapped.
     */
    private List<ThreeLevelCity.DataBean.CityListBean.CitiesBeanX.CitiesBean> districtListBean = new ArrayList<>();
    private ThreeLevelCity.DataBean.CityListBean chosedProvinceBean;
    private ThreeLevelCity.DataBean.CityListBean.CitiesBeanX chosedCityBean;
    private ThreeLevelCity.DataBean.CityListBean.CitiesBeanX.CitiesBean
            chosedDistrictBean;
    /**
     * Address being edited, taken from the "address" extra. When it is null the form starts empty
     * and the region IDs have nothing to fall back to.
     */
    private AddressInfoListBean.DataBean.AddressListBean myaddressListBean;
    /**
     * Comes from the "add" extra; a non-empty value shows the delete button in the toolbar.
     */
    private String add="";

    @Override
    public void bindLayout() {
        setContentView(R.layout.edit_address);
    }

    @Override
    public void initView() {

        initTitle();
        // Prefilling expects getBundleExtras to have already set myaddressListBean.
        if (myaddressListBean != null) {
            edName.setText(myaddressListBean.getUserName());
            edPhone.setText(myaddressListBean.getPhone());
            edJutidizhi.setText(myaddressListBean.getAddress());
            // The region text is "province city district" joined by single spaces. The save check
            // only needs this text to be non-empty, so a prefilled value passes without opening
            // the picker.
            edCityArea.setText(myaddressListBean.getProvince() + " " + myaddressListBean.getCity() + " " + myaddressListBean.getDistrict());
            // Keeps the flag and the icon in step, so the first tap on the icon flips from the
            // stored state.
            if (myaddressListBean.isIsDefault()) {
                isDefaultAddress = true;
                ivDefaultIcon.setImageResource(R.drawable.choose_icon);
            } else {
                ivDefaultIcon.setImageResource(R.drawable.nochoose_icon);
            }
        }

    }

    private void initTitle() {
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText("编辑地址");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView toolbar_right_icon = (TextView) findViewById(R.id.toolbar_right_icon);
        // TextUtils.isEmpty also treats null as empty, so a missing "add" extra keeps the delete
        // button hidden.
        if (!TextUtils.isEmpty(add)) {
            toolbar_right_icon.setVisibility(View.VISIBLE);
            toolbar_right_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a passed-in address there is no ID to delete, so the tap does
                    // nothing.
                    if (myaddressListBean != null) {
                        new DelAddressModel(activityContext).delAddress(myaddressListBean.getAddressId(), new XModel
                                .XModelListener() {
                            @Override
                            public void onFinish(Object obj) {
                                if (obj != null && obj instanceof DefaultBean) {
                                    DefaultBean bean = (DefaultBean) obj;
                                    // Only status 0 counts as success. Any other status or result
                                    // type leaves the screen open and shows no message.
                                    if (bean.getStatus() == 0) {
                                        ToastUtil.show("地址删除成功");
                                        EventBus.getDefault().post(new EventCenter<>(EventConstants.address_del_success));
                                        finish();
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }


    }

    @Override
    public void setListener() {
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in on-screen order and only the first empty one is reported
                // in a toast. EditAddress runs only when all four are non-empty after trimming.
                String medName = edName.getText().toString().trim();
                String medPhone = edPhone.getText().toString().trim();
                String medCityArea = edCityArea.getText().toString().trim();
                String medJutidizhi = edJutidizhi.getText().toString().trim();
                if (TextUtils.isEmpty(medName)) {
                    ToastUtil.show("请输入姓名");
                } else if (TextUtils.isEmpty(medPhone)) {
                    ToastUtil.show("请输入电话");
                } else if (TextUtils.isEmpty(medCityArea)) {
                    ToastUtil.show("请输入地址");
                } else if (TextUtils.isEmpty(medJutidizhi)) {
                    ToastUtil.show("请输入详细地址");
                } else {
                    EditAddress();
                }

            }
        });
        ivDefaultIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes local state only; nothing is sent until the user saves.
                if (isDefaultAddress) {
                    isDefaultAddress = false;
                    ivDefaultIcon.setImageResource(R.drawable.nochoose_icon);
                } else {
                    isDefaultAddress = true;
                    ivDefaultIcon.setImageResource(R.drawable.choose_icon);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The region picker cannot open until this request succeeds, because its click listener is
        // attached inside the callback.
        getCity();

    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // A missing "address" key yields null, and the screen then acts as a blank form.
        myaddressListBean = (AddressInfoListBean.DataBean.AddressListBean) extras.getSerializable("address");
        add = extras.getString("add");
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
     * 编辑新地址
     */
    private void EditAddress() {
        // Builds a fresh bean instead of changing the passed-in one. Only IDs are set for the
        // region; the province, city and district names are not copied.
        AddressInfoListBean.DataBean.AddressListBean
                addressListBean = new AddressInfoListBean.DataBean.AddressListBean();
        addressListBean.setUserName(edName.getText().toString().trim());
        addressListBean.setPhone(edPhone.getText().toString().trim());
        addressListBean.setAddress(edJutidizhi.getText().toString().trim());
        if (myaddressListBean != null) {
            // With no passed-in address the ID stays unset.
            String addressId = myaddressListBean.getAddressId();
            addressListBean.setAddressId(addressId);
        }
        // Each region ID comes from the popup pick if there is one, otherwise from the passed-in
        // address, otherwise it stays unset. Example: if only the city wheel fired, chosedCityBean
        // is set and chosedProvinceBean is null, so the province ID comes from the old address and
        // the city ID from the new pick.
        if (chosedProvinceBean != null) {
            addressListBean.setProvinceId(chosedProvinceBean.getCityid());
        } else {
            if (myaddressListBean != null) {
                addressListBean.setProvinceId(myaddressListBean.getProvinceId());
            }
        }
        if (chosedCityBean != null) {
            addressListBean.setCityId(chosedCityBean.getCityid());
        } else {
            if (myaddressListBean != null) {
                addressListBean.setCityId(myaddressListBean.getCityId());
            }
        }
        if (chosedDistrictBean != null) {
            addressListBean.setDistrictId(chosedDistrictBean.getCityid());
        } else {
            if (myaddressListBean != null) {
                addressListBean.setDistrictId(myaddressListBean.getDistrictId());
            }
        }
        addressListBean.setIsDefault(isDefaultAddress);
        new EditAddressModel(this).editAddress(addressListBean, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (obj != null && obj instanceof DefaultBean) {
                    DefaultBean bean = (DefaultBean) obj;
                    // On status 0 the server's own message is shown, address_add_success is posted
                    // (edits use the same event) and the screen closes. Other statuses do nothing.
                    if (bean.getStatus() == 0) {
                        ToastUtil.show(bean.getMsg());
                        EventBus.getDefault().post(new EventCenter<>(EventConstants.address_add_success));
                        finish();
                    }
                }
            }
        });
    }

    private void getCity() {
        new PersonInfoModel(activityContext).getCity(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // The reply can arrive after the screen is gone; returning then keeps the callback
                // from touching views.
                if (isDestroyed() || obj == null)
                    return;
                // Any exception while reading the tree is only printed. The lists are then partly
                // filled and the region field never gets its click listener.
                try {
                    if (obj != null && obj instanceof ThreeLevelCity) {
                        ThreeLevelCity cities = (ThreeLevelCity) obj;
                        if (cities.getStatus() == 0) {
                            // Walks province, then city, then district, filling the flat lists and
                            // the two maps. Example: province P with cities C1 (districts D1, D2)
                            // and C2 (D3) gives provinceList [P], cityList [C1, C2], shiData {P:
                            // [C1, C2]} and quData {C1: [D1, D2], C2: [D3]}.
                            for (int i = 0; i < cities.getData().getCityList().size(); i++) {
                                ThreeLevelCity.DataBean.CityListBean cityListBean = cities.getData().getCityList().get(i);
                                provinceList.add(cityListBean.getName());
                                provinceListBean.add(cityListBean);
                                List<ThreeLevelCity.DataBean.CityListBean.CitiesBeanX> cities1 = cities.getData().getCityList().get
                                        (i).getCities();
                                ArrayList<String> cityName = new ArrayList<>();
                                for (int j = 0; j < cities1.size(); j++) {
                                    ThreeLevelCity.DataBean.CityListBean.CitiesBeanX citiesBeanX = cities1.get(j);
                                    cityListtBean.add(citiesBeanX);
                                    cityList.add(citiesBeanX.getName());
                                    cityName.add(citiesBeanX.getName());
                                    List<ThreeLevelCity.DataBean.CityListBean.CitiesBeanX.CitiesBean> cities2 = citiesBeanX.getCities();
                                    ArrayList<String> distrinctNameArray = new ArrayList<>();
                                    for (int k = 0; k < cities2.size(); k++) {
                                        ThreeLevelCity.DataBean.CityListBean.CitiesBeanX.CitiesBean citiesBean = cities2.get(k);
                                        distrinctNameArray.add(citiesBean.getName());
                                        districtListBean.add(citiesBean);
                                    }
                                    // cityName.get(j) is the city just added, because cityName is
                                    // a new list for each province.
                                    quData.put(cityName.get(j), distrinctNameArray);
                                }
                                // Relies on provinceList having started empty, so index i names
                                // the province added in this pass.
                                shiData.put(provinceList.get(i), cityName);
                            }
                            // The listener is set only after a full successful load, so the popup
                            // never opens on unloaded lists.
                            edCityArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLocationpanel();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void showLocationpanel() {
        // 三级联动：省 -> 市 -> 区（县）
        View view = View.inflate(this, R.layout.dialog_cyvolix_info_location, null);

        mainWheelView = (WheelView) view.findViewById(R.id.main_wheelview);
        mainWheelView.setWheelAdapter(new SimpleWheelAdapter(this));
        mainWheelView.setSkin(WheelView.Skin.Holo);
        // The main wheel shows province names, and its listener maps the position back through the
        // parallel provinceListBean.
        mainWheelView.setWheelData(provinceList);
        // One style object is shared by all three wheels.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        mainWheelView.setStyle(style);

        mainWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                WheelUtils.log("select:" + position);
                chosedProvinceBean = provinceListBean.get(position);
            }
        });


        subWheelView = (WheelView) view.findViewById(R.id.sub_wheelview);
        subWheelView.setWheelAdapter(new SimpleWheelAdapter(this));
        subWheelView.setWheelClickable(true);
        subWheelView.setSkin(WheelView.Skin.Holo);
        // The initial cities are those of the province at the main wheel's current selection.
        subWheelView.setWheelData(shiData.get(provinceList.get(mainWheelView.getSelection())));
        subWheelView.setStyle(style);

        // Joining makes the sub wheel take its items from shiData, keyed by the selected province
        // name, whenever the main wheel moves.
        mainWheelView.join(subWheelView);
        mainWheelView.joinDatas(shiData);


        subWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                WheelUtils.log("click:" + position);
                // Matches by name against the cities of all provinces. The first equal name in
                // load order wins, and if nothing matches the previous choice stays in place.
                for (int i = 0; i < cityListtBean.size(); i++) {
                    String cityString = (String) o;
                    if (cityListtBean.get(i).getName().equals(cityString)) {
                        chosedCityBean = cityListtBean.get(i);
                        break;
                    }
                }
            }
        });


        childWheelView = (WheelView) view.findViewById(R.id.child_wheelview);
        childWheelView.setWheelAdapter(new SimpleWheelAdapter(this));
        childWheelView.setWheelClickable(true);
        childWheelView.setSkin(WheelView.Skin.Holo);
        childWheelView.setWheelData(quData.get(cityList.get(subWheelView.getSelection())));
        childWheelView.setStyle(style);

        // Links the district wheel to the city wheel in the same way, with quData keyed by city
        // name.
        subWheelView.join(childWheelView);
        subWheelView.joinDatas(quData);

        // Only a tap on a district commits a choice. It sets chosedDistrictBean, writes the region
        // text when all three picks exist, and closes the popup.
        childWheelView.setOnWheelItemClickListener(new WheelView.OnWheelItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                for (int i = 0; i < districtListBean.size(); i++) {
                    String cityString = (String) o;
                    if (districtListBean.get(i).getName().equals(cityString)) {
                        chosedDistrictBean = districtListBean.get(i);
                        break;
                    }
                }
                // If the province or city listener never fired, the text keeps its old value, but
                // the district pick is still kept for EditAddress.
                if (chosedProvinceBean != null && chosedCityBean != null && chosedDistrictBean != null) {
                    edCityArea.setText(chosedProvinceBean.getName() + " " + chosedCityBean.getName() + " " + chosedDistrictBean
                            .getName());
                }
                popupWindow.dismiss();

            }
        });
        // Must be assigned before any district tap, because the click handler dismisses through
        // this field.
        popupWindow = createPopupWindow(view);
        // Shown full width at the bottom edge, anchored to the root layout.
        popupWindow.showAtLocation((View) findViewById(R.id.rl_rootview), Gravity.BOTTOM, 0, 0);

    }

    /**
     * PopupWindow的方案,不是DialogFragment方式.
     */
    private PopupWindow createPopupWindow(View view) {
        // The final true makes the popup focusable, which together with the background drawable
        // lets an outside touch or Back close it.
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg));
        //设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.share_animation);
        popupWindow.setClippingEnabled(true);
        //设置弹出时，activity的背景变暗
        backgroundAlpha(0.7f);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.update();
        //设置PopupWindow消失时，activity的背景恢复原样。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        return popupWindow;
    }

    /**
     * Sets the alpha of the whole window: 0.7 while the picker is open and 1.0 after it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
