/*
 * Gson-shaped record of one study session: user, course and lesson ids, a course name, a status
 * word, several time fields, a duration and a playback position. Unlike the other statistics beans
 * it also has getters for the course, lesson, name, duration and position. Those are the parts
 * read back from the stored JSON copy.
 */
package com.cyvolix.network.bean;

/**
 * Statistics record of a study session (SetStudyInfo); also kept locally as JSON for the
 * "continue learning" entry.
 */
public class StudyInfo {

    private long uid;
    private String uname;
    private int courseid;
    private int lessonid;
    private String courseName;
    private String status; // "learning"
    /**
     * The note gives seconds only for starttime; wstarttime, wendtime and finishedtime state no
     * unit.
     */
    private long starttime; // 秒
    private long wstarttime;
    private long wendtime;
    private long finishedtime;
    private int duration;
    /**
     * learntime is a string while duration is an int, so comparing them needs a parse first.
     */
    private String learntime; // 播放进度
    private String mid;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getCourseid() {
        return courseid;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public int getLessonid() {
        return lessonid;
    }

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setWstarttime(long wstarttime) {
        this.wstarttime = wstarttime;
    }

    public void setWendtime(long wendtime) {
        this.wendtime = wendtime;
    }

    public void setFinishedtime(long finishedtime) {
        this.finishedtime = finishedtime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLearntime() {
        return learntime;
    }

    public void setLearntime(String learntime) {
        this.learntime = learntime;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
