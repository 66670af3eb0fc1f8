/*
 * A mutable, Serializable copy of one comment: the sender fills it through setters and the
 * receiving screen reads it back after deserialization. Every field is an int or a String, so the
 * whole object serializes without extra work.
 */
package com.cyvolix.newindex.bean;

import java.io.Serializable;

/**
 * A comment passed from a comment list to DiscussDetailActivity.
 */
public class DiscussCommonBean implements Serializable {

    /**
     * Fixed at 1L, so older serialized forms still load after a field is added, while changing a
     * field's type makes deserialization throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Mirrors CourseCommentsBean in DiscussResponseBean field for field, minus replyComments. That
     * field could not travel here because ReplyCommentsBean is not Serializable.
     */
    private int commentId;
    private int courseId;
    private int lessonId;
    private int userId;
    private String userName;
    private String title;
    private int type;
    private String content;
    private String location;
    private String createdTime;
    private int hitNum;
    private int postNum;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getHitNum() {
        return hitNum;
    }

    public void setHitNum(int hitNum) {
        this.hitNum = hitNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }
}
