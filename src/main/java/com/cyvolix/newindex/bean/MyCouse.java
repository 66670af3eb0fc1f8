/*
 * Serializable course model layered on CName, whose constructor records this class's simple name
 * through setCname. The text fields default to empty strings, so their getters return non-null
 * until a setter stores null. chapter, playtime and insti start as null, and ads starts as an
 * empty list. Numeric fields default to zero, except rating, which starts at 5.
 */
package com.cyvolix.newindex.bean;

import com.cyvolix.network.bean.CName;
import com.cyvolix.network.bean.XAd;
import com.cyvolix.network.bean.XChapter;
import com.cyvolix.network.bean.XInsti;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCouse extends CName implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization from rejecting stored or passed instances
     * as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = -6004561095082818469L;

    private int id = 0;

    /**
     * Course category number, per the existing note.
     */
    private int pid = 0;//课程类别编号

    private String name = "";
    private String imageurl = "";
    private String descr = "";

    //课程系列广告图
    private String admageurl = "";

    private int order = 0;
    private long endtime = 0;

    /**
     * Rating starts at 5 rather than 0.
     */
    private float rating = 5;

    private int favorite = 0;

    private float price = 0;
    private float oprice = 0;

    private int studentnum = 0;

    private int lessonnum = 0;

    private int sign = 0;

    //收藏时间
    private long favorite_time;

    //讲师网校ID
    private int agrid = 0;

    //讲师信息
    private List<Teacher> teachers;

    //课程章节 - 课程目录 - 当前播放视频
    private List<XChapter> chapter = null;

    //课程观看进度
    private float progress = 0;

    //已完成课程小节数
    private int currcourse = 0;

    //最近播放时间
    private String playtime = null;

    //课程机构
    private XInsti insti = null;

    //课程系列广告
    private List<XAd> ads = new ArrayList<XAd>();

    /**
     * getClass() gives the runtime class, so a plain MyCouse stores "MyCouse", while a subclass
     * instance stores its own simple name instead.
     */
    public MyCouse() {
        this.setCname(this.getClass().getSimpleName());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public XInsti getInsti() {
        return insti;
    }

    public void setInsti(XInsti insti) {
        this.insti = insti;
    }

    public String getAdmageurl() {
        return admageurl;
    }

    public void setAdmageurl(String admageurl) {
        this.admageurl = admageurl;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOprice() {
        return oprice;
    }

    public void setOprice(float oprice) {
        this.oprice = oprice;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getCurrcourse() {
        return currcourse;
    }

    public void setCurrcourse(int currcourse) {
        this.currcourse = currcourse;
    }

    /**
     * Returns null until setChapter is called, so callers must check before iterating.
     */
    public List<XChapter> getChapter() {
        return chapter;
    }

    public void setChapter(List<XChapter> chapter) {
        this.chapter = chapter;
    }

    public int getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(int studentnum) {
        this.studentnum = studentnum;
    }

    public int getLessonnum() {
        return lessonnum;
    }

    public void setLessonnum(int lessonnum) {
        this.lessonnum = lessonnum;
    }

    /**
     * Returns null until a play time has been set.
     */
    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    /**
     * Non-null by default (an empty ArrayList), but setAds can replace it with null.
     */
    public List<XAd> getAds() {
        return ads;
    }

    public void setAds(List<XAd> ads) {
        this.ads = ads;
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

    public void setAgrid(int agrid) {
        this.agrid = agrid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

}
