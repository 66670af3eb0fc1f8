/*
 * Collects shared string keys, fragment tag texts and integer flags, plus two converters between
 * the course-detail button tags and their fragment tag strings. The converters are inverse only
 * for button tags 1, 2 and 4. Any other number maps to an empty string, and any unknown or null
 * tag maps back to the catalog button.
 */
package com.cyvolix.constant;

public class Constant {
	/**
	 * 上传呀的爱好
	 */
	public static final String isuploadclearAihao="isuploadclearAihao";
	/**
	 * Each of these keys holds the same text as its field name.
	 */
	public static final String isClearXaihao="isClearXaihao";
	public static final String isChosedAihao="isChosedAihao";
	public static final String isfirstopenapp="isfirstopenapp";
	public static final String saveInterst="saveInterst";
	public static final String edit_userinfo="edit_userinfo";
	public static final String Logout="Logout";
	//搜索
	public static final String search="search";
	//刷新个人信息
	public static final String my_userinfo="my_userinfo";
	//观看记录
	public static final String my_history="my_history";
	//我的收藏
	public static final String my_collection="my_collection";
	//我的课程
	public static final String my_class="my_class";
	//分类目录子
	public static final String classify_sub="classify_sub";
	//设置
	public static final String Setting="Setting";
	//分享
	public static final String share="share";
	//点赞
	public static final String fabulous="fabulous";
	//反馈
	public static final String Feedback="Feedback";
	/**
	 * 全部评论
	 */
	public static final String all_comment ="all_comment";
	/**
	 * 视频
	 */
	public static final String video="video";
	/**
	 * 课程列表
	 */
	public static final String class_list="class_list";
	//未登陆
	public static final String no_login="no_login";
	//收藏
	public static final String collect="collect";
	//评论
	public static final String comment="comment";
	//本地播放
	public static final String local_play="local_play";
	//下载
	public static final String downLoad="downLoad";
	//编辑个人信息
	public static final String updatauserinfo="0";
	/**
	 * 搜索列表
	 */
	public static final String serach_list="serach_list";
	/**
	 * 播放
	 */
	public static final String play="play";
	//本地播放成功本地删除相应的记录
	public static final String local_play_rm="local_play_rm";
	/*
	 * 分类
	 */
	//首页
	public static final String FRAGMENT_FLAG_RECO="首页";
	//分类
	public static final String FRAGMENT_FLAG_CATEGROY="分类";
	//我的
	public static final String FRAGMENT_FLAG_MY="我的";
	public static final String FRAGMENT_FLAG_OFFLINE="下载";
	public static final String FRAGMENT_FLAG_SIMPLE="simple";
	/**
	 * 直播回访
	 */
	public static final String video2="直播回访";
	/**
	 * 直播
	 */
	public static final String live2="直播";
	public static final String live="live";
	/**
	 * 视频回播
	 */
	public static final String playback=" playback";
	//视频详情tag
	public static final String FRAGMENT_TAG_INFO="课程详情";
	//视频目录
	public static final String FRAGMENT_TAG_CATALOG="课程目录";
	//视频评论
	public static final String FRAGMENT_TAG_COMMONT="课程评论";
	//枚举目录的类型 用数值控制
	public static final int BTN_TAG_INFO=1;
	/**
	 * Button tags 1, 2 and 4 are the only values the two converters below recognise.
	 */
	public static final int BTN_TAG_CATALOG=2;
	public static final int BTN_TAG_COMMONT=4;
	//导航的类型
	//首页
	public static final int BTN_FLAG_RECO=1;
	//分类
	public static final int BTN_FLAG_CATEGROY=2;
	//我的
	public static final int BTN_FLAG_MY=4;
	/**
	 * The navigation flags are distinct powers of two (1, 2, 4, 8), so each occupies its own bit.
	 */
	public static final int BTN_FLAG_OFFLINE=8;
	//通过btn 获取fragmenttag
	public static String getCDFragmentTagWithBtnTag(int btag){
		// Starts empty, so any value other than the three button tags, such as 3 or 8, returns an
		// empty string.
		String ftag="";
		switch(btag){
			case BTN_TAG_INFO:
				ftag=FRAGMENT_TAG_INFO;
				break;
			case BTN_TAG_CATALOG:
				ftag=FRAGMENT_TAG_CATALOG;
				break;
			case BTN_TAG_COMMONT:
				ftag=FRAGMENT_TAG_COMMONT;
				break;
		}
		return ftag;
	}
	
	//通过fragmenttag 获取btn
		public static int getCDBtnWithBtnTagFragmentTag(String ftag){
			// Defaults to the catalog button, so null or an unmatched tag yields 2. Matching needs
			// exact string equality, e.g. "课程详情" gives 1.
			int i=BTN_TAG_CATALOG;
			if(ftag!=null){
				if(ftag.equals(FRAGMENT_TAG_INFO)){
					i=BTN_TAG_INFO;
				}else if(ftag.equals(FRAGMENT_TAG_CATALOG)){
					i=BTN_TAG_CATALOG;
				}else if(ftag.equals(FRAGMENT_TAG_COMMONT)){
					i=BTN_TAG_COMMONT;
				}
			}
			return i;
		}
		
		//视频播放状态
		public final static int isplay=1;//正在播放
		
		public final static int isprepareplay=2;//准备播放
		
		/**
		 * 更新个人信息时传入
		 */
		public final static String typeuser="2";
		public final static String typevisitor="1";
		//0 修改; 1 注册;2 游客;
		/**
		 * 用户信息修改后0，
		 */
		public final static String formtypeother="2";
		public final static String formtypeindex="1";
		/**
		 * 视频播放的提示时间
		 */
		public final static int mytime=600;
		/**
		 * 提示信息
		 */
		public static final String ToashMessage="消息不能为空";

}
