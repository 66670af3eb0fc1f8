/*
 * Integer codes for class list sources, banner category levels and layout module kinds. Groups
 * reuse the values 1 to 4, so a code is only meaningful within its own group.
 */
package com.cyvolix.define;

public interface ClassListType {
	public static final int ClassListType_AD = 1;//广告
	public static final int ClassListType_SEC= 2;//搜索
	public static final int ClassListType_MY= 3;//我的
	public static final int ClassListType_TYPE= 4;//分类
	public static final int ClassListType_Seach= 5; //搜索
	public static final int BannerTypeRootCategory=1;//顶层分类
	public static final int BannerType1Category=2;//一层分类
	public static final int BannerTypeLive=3;//直播
	public static final int LayoutModuleTypeLoopAD=1;//广告滚动
	public static final int LayoutModuleTypeBanner8=2;//平铺8宫格
	public static final int LayoutModuleTypeClass4=3;//平铺4宫格
	public static final int LayoutModuleTypeMax=4;

}
