/*
 * Static defaults for sharing through the Umeng share SDK: link bases, share text, and fallback
 * title, image, video and music links. The fields are not final, so they can be reassigned at
 * runtime. shareUrl and goodsshareUrl end with an empty value= query parameter, ready for a value
 * to be appended.
 */
package com.cyvolix.define;

public class Defaultcontent {

	/**
	 * 微信相关的url
	 */
	public static String url = "https://mobile.umeng.com/";// wxsession/wxtimeline/wxfavorite默认的跳转链接

	/**
	 * 微信相关的url
	 */
	public static String shareUrl = "https://www.courseapp.example/mobile/weixin_app_share.php?act=class&value=";// wxsession/wxtimeline/wxfavorite默认的跳转链接
	public static String shareContent  = "我正在【示例学苑】悄悄学习，你也来看看吧，别说我没告诉你呦！";
	
	/**分享产品详情*/
	public static String goodsshareUrl  = "https://www.courseapp.example/mobile/weixin_app_share.php?act=goods&value=";
	/**
	 * 友盟相关参数
	 */
	public static String text = "友盟微社区sdk，多终端一社区，为您的app添加社区就是这么简单";// ======================友盟统一分享内容
	public static String title = "友盟微社区";// 微信分享显示标题
	public static String imageurl = "http://dev.umeng.com/images/tab2_1.png";// 默认图片
	public static String videourl = "http://video.sina.com.cn/p/sports/cba/v/2013-10-22/144463050817.html";// 视频
	public static String musicurl = "http://music.huoxing.com/upload/20130330/1364651263157_1085.mp3";// 音频url
}
