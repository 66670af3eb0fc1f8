/*
 * Saves one delivery address for the stored user with a form POST and reports the parsed answer to
 * a listener. editAddress wraps the caller's address object and the user ID in a parameter bean
 * and turns it into JSON. The StringRequest subclass sends that JSON as the form field param. The
 * response is mapped to DefaultBean on success; any Volley error gives null. mRuning is cleared in
 * both callbacks after the listener returns.
 */
package com.cyvolix.newindex.mode;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.newindex.ModeBean.DefaultBean;
import com.cyvolix.newindex.ModeBean.EditAddressBeanparam;
import com.cyvolix.newindex.bean.AddressInfoListBean;
import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves a delivery address; the result is a DefaultBean or null.
 */
public class EditAddressModel extends XModel {

    public static final String TAG = "EditAddressModel";

    public EditAddressModel(Context context) {
        super(context);
    }

    /**
     * Adds (empty addressId) or updates an address of the user through address/EditAddress.
     */
    public void editAddress(AddressInfoListBean.DataBean.AddressListBean address, final XModelListener listener) {
        // With mRuning set, the address is not sent and the listener never hears back.
        if (mRuning) {
            return;
        }
        Gson gson = new Gson();
        EditAddressBeanparam bean = new EditAddressBeanparam();
        // uid is a string here: a stored ID of 42 is sent as "42". When the stored value is 0, uid
        // keeps its default.
        if (SpUtil.getInstance().getLongValue("UserIDKey") != 0) {
            bean.uid = "" + SpUtil.getInstance().getLongValue("UserIDKey");
        }
        // The whole address object is nested under address in the JSON, so every field Gson
        // serialises from it is sent along.
        bean.address = address;
        // Final so that getParams in the anonymous subclass can read it when Volley builds the
        // body.
        final String strParam = gson.toJson(bean);
        String strUrl = HostConstants.EditAddress;
        Log.i(TAG, strUrl + " param=" + strParam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        Object obj = procesData(response);
                        listener.onFinish(obj);
                        // Cleared only after the listener returns; an exception before this line
                        // leaves the flag unchanged.
                        mRuning = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every kind of error ends the same way: the listener gets null.
                Log.i(TAG, "error: " + error);
                listener.onFinish(null);
                mRuning = false;
            }
        }) {
            // The JSON goes in the form body as the single field "param".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("param", strParam);
                return map;
            }
        };
        stringRequest.setTag("TAG Request");
        RequestManager.getRequestQueue().add(stringRequest);
    }

    @Override
    public Object procesData(String data) {
        // Parses into DefaultBean from the ModeBean package, not the DefaultResponseBean that the
        // reply and collect models use.
        return procesData(data, DefaultBean.class);
    }
}
