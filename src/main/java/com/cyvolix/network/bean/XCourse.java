/*
 * Serializable lesson data: server fields such as video URL, type, duration, free flag and
 * live-room times, plus checked, dl and percent, which alone have setters.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * A lesson of a chapter. checked, dl and percent are kept on the client only.
 */
public class XCourse implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String vurl; // 视频地址
    private String type; // "live" 直播
    private int duration; // 秒
    private int free; // 1 免费
    private String descr;
    private String liveroom;
    /**
     * Boxed so a missing time stays null; unboxing getStarttime or getEndtime into a long when it
     * is null throws NullPointerException.
     */
    private Long starttime; // 秒
    private Long endtime; // 秒
    private int fileCount; // 附件数
    private int courseId;
    /**
     * Has a getter but no setter, so the shown code never changes it after the object is filled.
     */
    private boolean isplaying;
    private boolean checked; // 本地选中状态
    /**
     * Plain int with no range check; the meaning of each value is left to callers.
     */
    private int dl; // 本地下载状态
    private int percent; // 本地学习进度

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVurl() {
        return vurl;
    }

    public String getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getFree() {
        return free;
    }

    public String getDescr() {
        return descr;
    }

    public String getLiveroom() {
        return liveroom;
    }

    public Long getStarttime() {
        return starttime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getCourseId() {
        return courseId;
    }

    public boolean isIsplaying() {
        return isplaying;
    }

    /**
     * Returns the plain boolean field, so it reads false until setChecked is called.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getDl() {
        return dl;
    }

    public void setDl(int dl) {
        this.dl = dl;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
