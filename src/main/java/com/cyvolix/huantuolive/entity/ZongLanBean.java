/*
 * Carries a live session's overview: title, notice, start and end times, and token details.
 */
package com.cyvolix.huantuolive.entity;

import com.cyvolix.network.bean.AccessTokenBean;

public class ZongLanBean {
    public Long             starttime;
    public String           title;
    public Long             endtime;
    public AccessTokenBean  mAccessTokenBean;
    public String           notice;
}
