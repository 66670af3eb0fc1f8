/*
 * Stands in for Umeng share's SHARE_MEDIA (com.umeng.socialize), which is not served here.
 */
package com.umeng.socialize.bean;

/**
 * The library lists many more platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
