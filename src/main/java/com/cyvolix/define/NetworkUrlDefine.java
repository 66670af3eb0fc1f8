/*
 * Server constants as strings: an API root ending in a slash, an APK download link, a query prefix
 * and command names. Commands are grouped by course, login and statistics use. Some commands carry
 * a sub-path such as goods/ or mine/. The statistics names have the same values as the InfoType
 * command names.
 */
package com.cyvolix.define;

public class NetworkUrlDefine {

	/**
	 * Not final, unlike the rest, so the root can be reassigned at runtime.
	 */
	public static String API_SERVER_ROOT = "http://app.courseapp.example/cyvolix/api/";
	public static final String APK_URL = "http://app.courseapp.example/down/android/CyvoLix.apk";
	//////////////////////////////////////////////////////////////////////////////////////////

	public static final String PARAM_STR = "?param=";
	public static final String LOCAL_VIDEO_ROOT = "video";
	
	////////////////////////////////课程相关///////////////////////////////////////////

	public static final String GetGlobalInfo = "GetGlobalInfo";
	public static final String COM_GET_ROOTCATEGORY = "GetRootCategory";
	public static final String COM_GET_CATEGORY = "GetCategory";
	public static final String COM_GET_ALL_CATEGORY = "GetAllCategory";
	public static final String CON_GET_LIVES = "GetLives";
	public static final String COM_GET_INTENTIONS = "GetIntentions";
	public static final String COM_SET_INTENTIONS = "SetIntention";
	/**
	 * COM_SET_INTENTIONS and COM_SETINTENTION hold the same command string.
	 */
	public static final String COM_SETINTENTION = "SetIntention";
	public static final String COM_GET_CLASSDETAIL = "GetClassDetails";
	public static final String COM_GET_ADLIST = "GetAdList";
	public static final String COM_FAVORITE = "Favorite";
	public static final String COM_RMFAVORITE = "RmFavorite";
	public static final String COM_LOGIN = "Login";
	public static final String COM_GET_CLASSLIST = "GetClassList";
	public static final String COM_GET_SQUARE = "GetSquare";
	public static final String COM_GET_FAVORITE_CLASSLIST = "GetFavoriteClassList";
	public static final String COM_GET_CITY = "GetCity";
	public static final String COM_GETVERSION = "GetVersion";
	public static final String GetLiveDetail = "GetLiveDetail";
	/**
	 * Unlike the other commands, this one carries a .do suffix.
	 */
	public static final String COM_FILE_UPLOAD = "UploadFile.do";
	public static final String COM_GET_SIGN = "SignAgreement";
	public static final String COM_GET_REVIEWS = "GetReviews";
	/**
	 * The value carries a goods/ path segment ahead of the command name.
	 */
	public static final String newlove = "goods/GetIntentionCategory";
	public static final String COM_GET_AGREEMENT = "GetAgreement";
	public static final String COM_REVIEW = "Review";
	public static final String COM_ZAN = "fabulous";
	public static final String COM_EDIT_USER_INFO = "mine/EditUserInfo";
	public static final String COM_GET_USER_INFO = "mine/GetUserInfo";
	
	

	////////////////////////////////与登录相关/////////////////////////////////////////

	public static final String COM_CODELOGIN = "LoginWithCode";
	public static final String COM_SENDIDENTIFYINGCODE = "SendIdentifyingCode";
	public static final String COM_LOGOUT = "Logout";

	//////////////////////////////与统计服务器连接时使用/////////////////////////////////

	public static final String COM_SET_DOWNLOADINFO = "SetDownloadInfo";
	public static final String COM_SET_LOGININFO = "SetLoginInfo";
	public static final String COM_SET_STUDYINFO = "SetStudyInfo";

}
