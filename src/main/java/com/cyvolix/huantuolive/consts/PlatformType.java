/*
 * String status values returned by the platform, one per class or stage state; each constant's
 * value is simply its own name in lowercase.
 */
package com.cyvolix.huantuolive.consts;

/**
 * 类描述：平台返回的状态类型
 */
public class PlatformType {
    public final static String START = "start";//开始上课 举手
    public final static String CLOSE = "close";//关闭 关闭投票
    public final static String CANCLE = "cancle";//上课过程中取消申请disabletoapplying
    public final static String ALLOW = "allow";//允许上讲台agreetostage
    public final static String APPLYING = "applying";//取消申请后的状态applyingtostage公屏下讲台
    public final static String KICK = "kick";//踢出下讲台applyingtostage台下下讲台
    public final static String DOWN = "down";//踢出下讲台applyingtostage台上下讲台
}
