/*
 * Shared static values for the app: user-facing message strings, permission groups for runtime
 * requests, folders under external storage, other apps' package names, paging defaults and
 * numbered channel codes. Most fields are final constants, but several are plain public statics
 * that any class can reassign, so their value at a given moment depends on what other code has
 * written.
 */
package com.cyvolix.newindex.constant;

import android.Manifest;
import android.os.Environment;

import com.cyvolix.bean.CourseListBean;

import java.util.List;

public class AppConstants {


    public static final String PAY_ALI_NOT_ENABLE = "支付宝未接入";
    public static final String PAY_WX_NOT_ENABLE = "微信支付未接入";

    public static final int order_t0_address = 10001;
    public static final int already_buy_couse = 100;
    public static final String TabRecommendFragment_EXTRA_CONTENT = "content";
    public static final String TabInterestFragment_EXTRA_CONTENT = "content";

    /**
     * Each array holds one permission so it can be passed straight to APIs that take a String
     * array of permissions.
     */
    public static final String[] CALENDARPermission = {Manifest.permission.WRITE_CALENDAR};
    public static final String[] CAMERAPermission = {Manifest.permission.CAMERA};
    public static final String[] CONTACTSPermission = {Manifest.permission.WRITE_CONTACTS};
    public static final String[] LOCATIONPermission = {Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String[] MICROPHONEPermission = {Manifest.permission.RECORD_AUDIO};
    public static final String[] PHONEPermission = {Manifest.permission.READ_PHONE_STATE};
    public static final String[] SENSORSPermission = {Manifest.permission.BODY_SENSORS};
    public static final String[] SMSPermission = {Manifest.permission.READ_SMS};
    public static final String[] STORAGEPermission = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Requests six permissions at once; calendar, body sensors and SMS from the single-permission
     * arrays above are not included, and the trailing comma is legal in a Java array initializer.
     */
    public static final String[] ALLPermission = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    public static final int confirm = 1;
    public static final int cancle = 0;
    /**
     * Computed once when the class is first loaded, by appending a relative path to the string
     * form of the external storage directory; a later change of that directory is not reflected
     * here.
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory() + "/study/image";
    public static final String AUDIO_PATH = Environment.getExternalStorageDirectory() + "/study/audio";
    public static final String AVATARS_PATH = Environment.getExternalStorageDirectory() + "/study/avatars";
    public static final String DOCUMENT_PATH = Environment.getExternalStorageDirectory() + "/study/document/files";
    public static final String QR_PAHT = Environment.getExternalStorageDirectory() + "/study/qr";

    public static final String PACKAGE_NAME_QQ = "com.tencent.mobileqq";
    public static final String PACKAGE_NAME_WX = "com.tencent.mm";
    public static final String PACKAGE_NAME_ALI = "com.eg.android.AlipayGphone";

    /**
     * Both start at -1 and are not final, so any code may overwrite them.
     */
    public static int buy_suecced = -1;
    public static int buy_fail = -1;

    /**
     * Both are 1, so a request built from these alone asks for the first page holding one item.
     */
    public static final int pageSize = 1;
    public static final int pageNo = 1;


    public static final String clearCouseHitory = "clearCouseHitory";
    public static final String fromBannerOrHisroty = "fromBannerOrHisroty";
    public static final String net_fail = "网络连接失败,请重试";
    public static final String data_fail = "数据获取失败";

    public static final String suceess = "成功";
    public static final String fail = "失败";

    /**
     * Starts null and is only filled by other code, so readers must check for null before use.
     */
    public static List<CourseListBean> mCourseListBeansNew = null;

    public static String couse_is_play = "couse_is_play";
    public static final String NOTION_JIAOYAN = "NOTION_JIAOYAN";

    public static final String toash_address = "请重新选择地址";

    public static final String toash_protocol = "请同意课程协议";

    public static final String youmeng_ACTION = "com.cyvolix.newindex.activity.cyvoLix";

    /**
     * Channel codes run from 1 to 10 and are not final, so they cannot serve as switch case
     * labels.
     */
    public static int yingyongbao = 1;
    public static int huwwei = 2;
    public static int xiaomi = 3;
    public static int oppo = 4;
    public static int sanliuwu = 5;
    public static int vivo = 6;
    public static int meizu = 7;
    public static int sanxing = 8;
    public static int toutiao = 9;
    public static int guangwang = 10;


    public static String jqAdmin = "8480124";

    public static String ruleIdProduct = "35";

    public static String ruleIdtest = "88";

}
