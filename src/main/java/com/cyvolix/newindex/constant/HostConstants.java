/*
 * Request settings and the server endpoints the app calls. Every endpoint string is built when the
 * class loads by appending a relative path to NetworkUrlDefine.API_SERVER_ROOT, so all of them
 * follow whatever root that constant holds. Most paths carry a module folder such as homepage,
 * coupon, address, order, push or comment, while a few sit directly under the root. The debug flag
 * and tag are fixed values in source rather than build settings.
 */
package com.cyvolix.newindex.constant;

import com.cyvolix.define.NetworkUrlDefine;

/**
 * DEBUG_ENABLE is a literal true, so code that tests it takes its debug branches in every build
 * unless that line is edited.
 */
public class HostConstants
{
	/** 总超时时间 */
	public static final int TIMEOUT = 30000;
	/** 是否启用调试 **/
	public static final boolean DEBUG_ENABLE = true;
	/** 调试标签 **/
	public static final String DEBUG_TAG = "AndroidPicker";

	/**
	 * No separator is added between root and path, so the root must end with one; for example a
	 * root ending in "/api/" yields ".../api/homepage/GetBanners".
	 */
	public static final String GetBanners = NetworkUrlDefine.API_SERVER_ROOT + "homepage/GetBanners";
	public static final String GetCategory = NetworkUrlDefine.API_SERVER_ROOT + "homepage/GetCategory";
	/**
	 * This is the plain homepage list; category-filtered lists use GetGoodsListByCat and searches
	 * use SearchGoodsList, both also under homepage.
	 */
	public static final String GetGoodsList = NetworkUrlDefine.API_SERVER_ROOT + "homepage/GetGoodsList";
	/**
	 * Field names differ from the server paths here: this one maps to GetRecommendList, and the
	 * next two to GetIntentionGoodsList and GetIntentionCategory.
	 */
	public static final String newindex_recommend_content = NetworkUrlDefine.API_SERVER_ROOT + "homepage/GetRecommendList";
	public static final String newindex_love_content = NetworkUrlDefine.API_SERVER_ROOT + "homepage/GetIntentionGoodsList";
	public static final String newindex_love_commodity_content = NetworkUrlDefine.API_SERVER_ROOT + "homepage/GetIntentionCategory";
	/**
	 * This targets homepage/GetGoodsCategory, while the GetGoodsCategory field further down
	 * targets goods/GetGoodsCategory, so the two are distinct endpoints.
	 */
	public static final String newindex_commodity_content = NetworkUrlDefine.API_SERVER_ROOT + "homepage/GetGoodsCategory";
	/**
	 * Unlike the lines above, this path has no module folder, as with GoodsCollection,
	 * CheckGoodsCollection, GetCoursePayStatus and GetFileList below.
	 */
	public static final String newindex_goods_detail = NetworkUrlDefine.API_SERVER_ROOT + "GetGoodsDetail";


	// 优惠券列表
	public static final String GetCouponList = NetworkUrlDefine.API_SERVER_ROOT + "coupon/GetCouponList";

	// 兑换优惠券
	public static final String ExchangeCoupon = NetworkUrlDefine.API_SERVER_ROOT + "coupon/ExchangeCoupon";

	// 获取地址
	public static final String GetAddressList = NetworkUrlDefine.API_SERVER_ROOT + "address/GetAddressList";
	// 添加修改地址
	public static final String EditAddress = NetworkUrlDefine.API_SERVER_ROOT + "address/EditAddress";
	// 删除地址
	public static final String DelAddress = NetworkUrlDefine.API_SERVER_ROOT + "address/DelAddress";
	// 获取城市列表
	public static final String GetCityList = NetworkUrlDefine.API_SERVER_ROOT + "address/GetCityList";

	//第三方支付统一下单
	public static final String unifiedOrder = NetworkUrlDefine.API_SERVER_ROOT + "thirdPay/unifiedOrder";
	//创建订单
	public static final String CreateOrder = NetworkUrlDefine.API_SERVER_ROOT + "order/CreateOrder";
	//确认订单
	public static final String ConfirmOrder = NetworkUrlDefine.API_SERVER_ROOT + "order/ConfirmOrder";
	//获取订单列表
	public static final String GetOrderList = NetworkUrlDefine.API_SERVER_ROOT + "order/GetOrderList";
	//获取订单详情
	public static final String GetOrderDetail = NetworkUrlDefine.API_SERVER_ROOT + "order/GetOrderDetail";
	//取消订单
	public static final String CancelOrder = NetworkUrlDefine.API_SERVER_ROOT + "order/CancelOrder";
	//获取商品分类
	public static final String GetGoodsCategory = NetworkUrlDefine.API_SERVER_ROOT + "goods/GetGoodsCategory";
	//搜索商品列表
	public static final String SearchGoodsList = NetworkUrlDefine.API_SERVER_ROOT + "homepage/SearchGoodsList";
	//获取商品列表(分类)
	public static final String GetGoodsListByCat = NetworkUrlDefine.API_SERVER_ROOT + "homepage/GetGoodsListByCat";
	//选票列表
	public static final String GetCollectionList = NetworkUrlDefine.API_SERVER_ROOT + "mine/GetCollectionList";
	//上课列表
	public static final String GetClassList = NetworkUrlDefine.API_SERVER_ROOT + "mine/GetClassList";
	//支付宝支付统一下单
	public static final String alipayUnifiedOrder = NetworkUrlDefine.API_SERVER_ROOT + "thirdPay/alipayUnifiedOrder";
	//资讯列表
	public static final String GetInformationList = NetworkUrlDefine.API_SERVER_ROOT + "information/GetInformationList";
	//点赞
	public static final String GoodsCollection = NetworkUrlDefine.API_SERVER_ROOT + "GoodsCollection";
	//资讯详情
	public static final String GetInformationInfo = NetworkUrlDefine.API_SERVER_ROOT + "information/GetInformationInfo";
	//查询是否购买商品(重复提交订单)
	public static final String CheckOrder = NetworkUrlDefine.API_SERVER_ROOT + "order/CheckOrder";
	//检测是否点赞商品
	public static final String CheckGoodsCollection = NetworkUrlDefine.API_SERVER_ROOT + "CheckGoodsCollection";
	//获取用户课程支付状态
	public static final String GetCoursePayStatus = NetworkUrlDefine.API_SERVER_ROOT + "GetCoursePayStatus";
	//获取用户推送列表
	public static final String GetPushList = NetworkUrlDefine.API_SERVER_ROOT + "push/GetPushList";
	//删除用户推送
	public static final String DelPush = NetworkUrlDefine.API_SERVER_ROOT + "push/DelPush";
	//获取未读推送数量
	public static final String GetPushCount = NetworkUrlDefine.API_SERVER_ROOT + "push/GetPushCount";

	//获取热搜词
	public static final String GetHotSearch = NetworkUrlDefine.API_SERVER_ROOT + "homepage/GetHotSearch";
	//文件列表
	public static final String GetFileList = NetworkUrlDefine.API_SERVER_ROOT + "GetFileList";

	//评论列表
	public static final String GetCommentList = NetworkUrlDefine.API_SERVER_ROOT + "comment/GetCommentList";
	//回复评论列表
	public static final String GetReplyCommentList = NetworkUrlDefine.API_SERVER_ROOT + "comment/GetReplyCommentList";
	//回复评论
	public static final String ReplyComment = NetworkUrlDefine.API_SERVER_ROOT + "comment/ReplyComment";
	//提问
	public static final String AddComment = NetworkUrlDefine.API_SERVER_ROOT + "comment/AddComment";
	//获取课件
	public static final String ViewComment = NetworkUrlDefine.API_SERVER_ROOT + "comment/ViewComment";

}
