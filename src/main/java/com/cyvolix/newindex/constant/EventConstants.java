/*
 * Integer codes that identify events passed between screens. Some are written by hand; the rest
 * are numbered by pre-incrementing a shared counter in declaration order, so their values depend
 * on the order of the static initializers.
 */
package com.cyvolix.newindex.constant;

public class EventConstants
{
	/**
	 * Starts at -1; each ++ below hands out the next number, so NET_WORK_WIFI gets 0, NET_WORK_NG
	 * 1 and so on up to RESERVATIONCONSULTATIONPLANNER at 19, which the counter then holds;
	 * inserting or moving a line shifts every later value.
	 */
	public static int INIT_EVENT_IDENTIFIER = -1;
	/**
	 * Hand-set values share the counted range: address_del_success and NET_WORK_WIFI are both 0,
	 * eventbus_updateInterest and STATE_TO_ASKFRAGMENT both 10.
	 */
	public static int address_del_success = 0;
	public static int eventbus_updateInterest = 10;
	public static int address_add_success     = 11;
	public static int zhumulu_channel     = 12;
	public static int refreshView     = 13;
	public static int refreshXingQu     = 15;
	public static int coloserefresview     = 16;
	public static int noPayClose     = 17;

	public static int reddot     = 111;
	public static int reddotyincang     = 112;
	public static int reloadDiscuss     = 113;
	public static int refreshClassDetailData     = 114;
	public static int tikufragmentfrash     = 115;
	// 无线局域网连接
	public static final int NET_WORK_WIFI = ++INIT_EVENT_IDENTIFIER;
	// 移动网络连接
	public static final int NET_WORK_NG = ++INIT_EVENT_IDENTIFIER;
	// 网络连接错误
	public static final int NET_WORK_ERROR = ++INIT_EVENT_IDENTIFIER;
	// Android渠道登录用
	public static final int LOGIN_EVENT = ++INIT_EVENT_IDENTIFIER;
	// 忘记密码
	public static final int FORGET_PWD = ++INIT_EVENT_IDENTIFIER;
	// 获取电话验证码
	public static final int GET_PHONE_VERRIFYCODE = ++INIT_EVENT_IDENTIFIER;
	// 意见反馈
	public static final int SUGGESTION_FEEDBACK = ++INIT_EVENT_IDENTIFIER;
	// 选择课程
	public static final int CHOICE_COMPANY = ++INIT_EVENT_IDENTIFIER;
	// 选择课程
	public static final int TOPIC_LIST = ++INIT_EVENT_IDENTIFIER;
	/**
	 * Set from a runtime expression rather than a literal, these finals are not compile-time
	 * constants and cannot be switch case labels.
	 */
	public static final int REFRESH_TOKEN_FAIL = ++INIT_EVENT_IDENTIFIER;
	public static final int STATE_TO_ASKFRAGMENT = ++INIT_EVENT_IDENTIFIER;//从我的页面跳到电话页面
	public static final int RECEIVED_QUESTION_DETAIL = ++INIT_EVENT_IDENTIFIER;//电话界面显示在通话中
	public static final int SELECTE_LABEL = ++INIT_EVENT_IDENTIFIER;//编辑界面 标签
	public static final int IF_HAVE_UNREAD_MSG = ++INIT_EVENT_IDENTIFIER;//判断是否有未读消息
	public static final int CHANGED_HEAD_PIC = ++INIT_EVENT_IDENTIFIER;//修改头像
	public static final int USER_CHOICETIME = ++INIT_EVENT_IDENTIFIER;//用户选择时间

	public static final int PLANNER_CHANGETIME = ++INIT_EVENT_IDENTIFIER;//规划师修改时间
	public static final int USERCHANGE_PCHANGETIME = ++INIT_EVENT_IDENTIFIER;//用户修改规划师时间
	public static final int APPOINTMENT_PROCESS = ++INIT_EVENT_IDENTIFIER;//规划师首页预约列表点击之后跳转到预约详情里，返回时刷新预约列表，（向预约详情发送事件）
	public static final int RESERVATIONCONSULTATIONPLANNER = ++INIT_EVENT_IDENTIFIER;//预约咨询，跳转无默认

}
