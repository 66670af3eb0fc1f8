/*
 * Turns a broadcast into a screen launch. The "type" extra picks the target and the "value" extra
 * carries its argument, using the same six-way mapping that MesgActivity uses for row taps. The
 * receiver's context is not an activity, so every launched Intent carries FLAG_ACTIVITY_NEW_TASK.
 * Missing extras, a missing or unknown type, a non-numeric order id or an unreadable live-room
 * value all end the call without opening anything.
 */
package com.cyvolix.newindex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolix.huantuolive.activity.LiveNativeActivity;
import com.cyvolix.model.AccessTokenMode;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.AccessTokenBean;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;

public class MyYouReceiver extends BroadcastReceiver
{
    private final String TAG = "TEST-MyYouReceiver";

    @Override
    public void onReceive(final Context mcontext, Intent intent)
    {
        // Logged at error level for every broadcast, including those that are then ignored.
        Log.e(TAG, "Static receiver:action=" + intent.getAction());
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // Bundle.getString returns null for an absent key, so type is checked. value may still be
        // null and is passed on as it is for types 1, 4 and 6.
        String type = extras.getString("type");
        String value = extras.getString("value");
        if (type == null) {
            return;
        }
        // Types are compared as strings, and any value other than "1" to "6" falls through every
        // branch.
        if (type.equals("1")) {
            Intent i = new Intent(mcontext, ClassDetailCommodityActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            i.putExtra("goodid", value);
            mcontext.startActivity(i);
        }else if (type.equals("2")){

            long orderId;
            try {
                // A null or non-numeric value throws NumberFormatException, which is logged before
                // returning, so no order screen opens.
                orderId = Long.parseLong(value);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Invalid orderId value", e);
                return;
            }
            Intent i = new Intent(mcontext, OrderContinueDetailActivity.class);
            i.putExtra("orderId", orderId);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            i.putExtra("status", 0);
            mcontext.startActivity(i);

        }else if (type.equals("3")){

            try {
                // Reads the same live-room JSON as MesgActivity; any failure while parsing or
                // reading it is printed and the broadcast is dropped.
                JSONObject jsonObject = JSON.parseObject(value);
                String roomId = jsonObject.getString("roomId");
                final String descr = jsonObject.getString("descr");
                final String endTime= jsonObject.getString("endTime");
                final String startTime = jsonObject.getString("startTime");
                final String name = jsonObject.getString("name");
                final String courseId = jsonObject.getString("courseId");
                AccessTokenMode mAccessTokenMode  = new AccessTokenMode(mcontext);
                // The launch waits for the token callback, which starts LiveNativeActivity with
                // the captured context. A result that is not an AccessTokenBean, or a bad
                // timestamp, starts nothing.
                mAccessTokenMode.getAccessToken(roomId, "", new XModel.XModelListener() {
                    @Override
                    public void onFinish(Object obj) {
                        try {
                            if (obj != null && obj instanceof AccessTokenBean) {
                                AccessTokenBean ma = (AccessTokenBean) obj;
                                Intent intent = new Intent(mcontext, LiveNativeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("token", ma.getToken());
                                intent.putExtra("notice", descr);
                                intent.putExtra("starttime", Long.valueOf(startTime));
                                intent.putExtra("endtime", Long.valueOf(endTime));
                                intent.putExtra("title", name);
                                intent.putExtra("AccessTokenBean", ma);
                                intent.putExtra("free", 100);
                                intent.putExtra("courseId", courseId);
                                intent.putExtra("goodsId", 0);
                                mcontext.startActivity(intent);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else if (type.equals("4")){
            Intent i = new Intent(mcontext, ClassDetailCommodityActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("goodid", value);
            mcontext.startActivity(i);
        }else if (type.equals("5")){
            // Type 5 ignores value entirely.
            Intent intent4 = new Intent(mcontext, CouponingActivity.class);
            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mcontext.startActivity(intent4);
        }else if (type.equals("6")){
            Intent intent5 = new Intent(mcontext, CommonWebActivity.class);
            intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent5.putExtra("type", "3");
            intent5.putExtra("ad", value);
            mcontext.startActivity(intent5);
        }
    }
}
