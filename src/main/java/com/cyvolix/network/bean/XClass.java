/*
 * Serializable data for a course series: identity, display text and images, price and enrollment
 * counts, pay state and expiry, its chapter list, and the last-played lesson and time. Most fields
 * have only getters, while sign, currcourse, playtime and goodid also have setters so client code
 * can record them on an instance.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A class (course series) of the legacy API, also cached as JSON by SpUtil and PlayHistoryDao.
 */
public class XClass extends CName implements Serializable {

    /**
     * Fixed at 1 so serialized copies stay readable as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String imageurl;
    private String descr;
    private String admageurl; // 课程系列广告图
    private long endtime; // 到期时间（秒）
    private String rating;
    private int favorite; // 1 已收藏
    private double price;
    private int studentnum;
    private int lessonnum;
    private int sign;
    private int agrid; // 讲师网校ID
    private int payStatus; // 0 未付款 1 已付款 2 已过期
    /**
     * Stays null until something fills it, so code calling getChapter must allow for null before
     * iterating.
     */
    private List<XChapter> chapter; // 课程目录
    private int currcourse; // 当前播放的小节
    private String playtime; // 最近播放时间
    private int goodid; // 所属商品

    /**
     * Stores the runtime simple class name through the inherited setCname, so an XClass gets
     * "XClass" and a subclass would get its own name.
     */
    public XClass() {
        this.setCname(this.getClass().getSimpleName());
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getDescr() {
        return descr;
    }

    public String getAdmageurl() {
        return admageurl;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getRating() {
        return rating;
    }

    public int getFavorite() {
        return favorite;
    }

    public double getPrice() {
        return price;
    }

    public int getStudentnum() {
        return studentnum;
    }

    public int getLessonnum() {
        return lessonnum;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getAgrid() {
        return agrid;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public List<XChapter> getChapter() {
        return chapter;
    }

    public int getCurrcourse() {
        return currcourse;
    }

    public void setCurrcourse(int currcourse) {
        this.currcourse = currcourse;
    }

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public int getGoodid() {
        return goodid;
    }

    public void setGoodid(int goodid) {
        this.goodid = goodid;
    }
}
