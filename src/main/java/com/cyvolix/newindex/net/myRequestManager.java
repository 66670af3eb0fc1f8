/*
 * Builds query parameters for coupon requests and sends them as context-tagged GETs through
 * Network.get; both methods target HostConstants.GetCouponList.
 */
package com.cyvolix.newindex.net;

import android.content.Context;

import com.cyvolix.newindex.constant.HostConstants;
import com.cyvolix.until.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class myRequestManager {
    /**
     * get :获取优惠卷列表  价格
     * @param context
     * @param price  价格
     * @param callback
     * @param <T>
     */
    public static <T> void GetCouponList(Context context
            ,String price,
            JsonCallback<T> callback){
        Map<String,String> reqParam = new HashMap<>();
        reqParam.put("price",price);
        // uid is added only when the stored id is non-zero, so an anonymous query carries just
        // price.
        if(SpUtil.getInstance().getLongValue("UserIDKey")!=0)
            reqParam.put("uid",SpUtil.getInstance().getLongValue("UserIDKey")+"");
        Network.get(context, HostConstants.GetCouponList,reqParam,callback);

    }

    public static <T> void GetexchannelCoupon(Context context
            ,String price,String Code,
            JsonCallback<T> callback){
        Map<String,String> reqParam = new HashMap<>();
        reqParam.put("price",price);
        reqParam.put("code", Code);
        // Here uid is always sent, so a stored 0 goes out as "0"; code carries the Code argument
        // alongside price.
        reqParam.put("uid",SpUtil.getInstance().getLongValue("UserIDKey")+"");
        Network.get(context, HostConstants.GetCouponList,reqParam,callback);

    }
}
