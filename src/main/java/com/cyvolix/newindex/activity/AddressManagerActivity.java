/*
 * Shows the user's saved addresses in a list and lets them delete, edit or pick one, reloading the
 * list after any add or delete. GetAddressList fetches the addresses through AddressModel and, on
 * success, builds a fresh adapter whose click handlers act on that load's list. Deleting posts
 * address_del_success, and because useEventBus returns true this same screen receives the event in
 * onEventComing and fetches again. Tapping a row either opens the editor or hands the address back
 * to the calling screen, chosen by the "from" extra stored in my.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.ModeBean.DefaultBean;
import com.cyvolix.newindex.adapter.AddressListAdapter;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.AddressInfoListBean;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.AddressModel;
import com.cyvolix.newindex.mode.DelAddressModel;
import com.cyvolix.until.ToastUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressManagerActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private RelativeLayout rlSave;
    /**
     * Holds the "from" extra; empty means the screen was opened to pick an address, so a row tap
     * returns it instead of opening the editor.
     */
    private String my="";

    @Override
    public void bindLayout() {
        setContentView(R.layout.address_info);
    }

    @Override
    public void initView() {
        initTitle();
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        rlSave = (RelativeLayout) findViewById(R.id.rl_save);
    }

    private void initTitle() {
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText("地址管理");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setListener() {
        // The bottom button opens AddressEditActivity with no address extra; a successful save
        // there is expected to come back as address_add_success.
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii=new Intent(activityContext,AddressEditActivity.class);
                startActivity(ii);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GetAddressList();
    }

    @Override
    public void getBundleExtras(Bundle extras) {
           // getString returns null when "from" is absent, which the TextUtils.isEmpty check in
           // the row handler treats the same as an empty string.
           my=extras.getString("from");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Both add and delete success events trigger a full reload, so the list is never patched in
     * place; any other event code is ignored.
     */
    @Override
    public void onEventComing(EventCenter center) {
          if(center.getEventCode()==EventConstants.address_add_success){
              GetAddressList();
          }else if(center.getEventCode()==EventConstants.address_del_success){
              GetAddressList();
          }
    }

    @Override
    public boolean setStatusColor() {
        return false;
    }


    /**
     * Each successful call replaces the layout manager and adapter outright, so listeners from an
     * earlier load are dropped with their adapter. Only a response that is an AddressInfoListBean
     * with status 0 changes the screen; a null result, another type or a non-zero status leaves
     * the current list as it was, with no message shown.
     */
    private void GetAddressList() {
        new AddressModel(this).getAddressList(false, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (obj != null && obj instanceof AddressInfoListBean) {
                    AddressInfoListBean mAddressInfoListBean = (AddressInfoListBean) obj;
                    if (mAddressInfoListBean.getStatus() == 0) {
                        // Final so the click handlers below can index into this exact list; a
                        // position always refers to the list from the load that built the adapter.
                        final List<AddressInfoListBean.DataBean.AddressListBean> addressList = mAddressInfoListBean.getData().getAddressList();

                        LinearLayoutManager manager = new LinearLayoutManager(AddressManagerActivity.this);
                        mRecyclerView.setLayoutManager(manager);

                        AddressListAdapter mAdapter = new AddressListAdapter(R.layout.address_info_item);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setNewData(addressList);

                        // Child clicks are split by the id of the tapped view: tv_delete removes
                        // the address on the server and tv_edit opens the editor preloaded with
                        // it.
                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.tv_delete:
                                        //删除地址
                                        if (addressList != null) {
                                            new DelAddressModel(activityContext).delAddress(addressList.get(position).getAddressId(), new XModel.XModelListener() {
                                                @Override
                                                public void onFinish(Object obj) {
                                                    // Only status 0 counts as success; on it a toast is
                                                    // shown and the delete event is posted, which
                                                    // reloads the list through onEventComing. Failures
                                                    // are silent.
                                                    if (obj != null && obj instanceof DefaultBean) {
                                                        DefaultBean obj1 = (DefaultBean) obj;
                                                        if (obj1.getStatus() == 0) {
                                                            ToastUtil.show("地址删除成功");
                                                            EventBus.getDefault().post(new EventCenter(EventConstants.address_del_success));
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                        break;
                                    case R.id.tv_edit:
                                        if (addressList != null) {
                                            Intent i=new Intent(AddressManagerActivity.this, AddressEditActivity.class);
                                            // The chosen address travels under the "address" key,
                                            // the key the editor reads for the item to prefill.
                                            i.putExtra("address", (Serializable) addressList.get(position));
                                            startActivity(i);
                                        }
                                        break;
                                }
                            }
                        });

                     // A row tap branches on my: with a "from" value it opens the editor with an
                     // extra "add" flag and the address; without one it returns the address to the
                     // caller with result code 10001 and closes this screen.
                     mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                         @Override
                         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                             if (addressList != null) {
                                 if (!TextUtils.isEmpty(my)) {
                                     Intent i = new Intent(AddressManagerActivity.this, AddressEditActivity.class);
                                     i.putExtra("add","add");
                                     i.putExtra("address", (Serializable) addressList.get(position));
                                     startActivity(i);
                                 } else {
                                     Intent i = new Intent(AddressManagerActivity.this, ConfirOrderActivity.class);
                                     i.putExtra("address", (Serializable) addressList.get(position));
                                     // The caller reads the picked address from this intent in its
                                     // onActivityResult when the code is 10001; finish() below
                                     // delivers it.
                                     setResult(10001, i);
                                     finish();
                                 }
                             }
                         }
                     });
                    }
                }
            }
        });
    }
}
