/*
 * Defines numeric status codes and maps some of them to Chinese display messages. The codes are
 * long values but the map uses Integer keys, so a lookup needs the code cast to int.
 */
package com.cyvolix.define;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseValueOf")
public class StatusDefine {
    public static long StateOk = 0;
    public static long StateLoginErr = 1;
    public static long StateNotLogin = 2;
    public static long StateAlready = 3;
    public static long StateNoDeviceId = 4;
    public static long StateBinding = 5;

    public static long StateGetClassListErr = 11;

    public static long StateGetClassDetailsErr = 21;

    /**
     * StateNotLogin, StateGetClassListErr and StateGetClassDetailsErr have no entry, so get
     * returns null for codes 2, 11 and 21.
     */
    @SuppressLint({"UseSparseArrays", "UseValueOf"})
    public static final Map<Integer, String> NetMsgMap = new HashMap<Integer, String>() {
        private static final long serialVersionUID = 1L;
        {
            put(new Integer((int)StateOk), "登陆成功");
            put(new Integer((int)StateLoginErr), "登陆失败");
            put(new Integer((int)StateAlready), "已经登陆");
            put(new Integer((int)StateNoDeviceId), "没有唯一识别码");
            put(new Integer((int)StateBinding), "已经绑定的别的移动设备，请解除绑定后重试。");
        }
    };

}
