/*
 * A mutable, Serializable goods record: a screen fills it through setters and passes it on, and
 * the next screen reads the fields back. Unlike the reply beans, it has a setter for every field
 * and no nested objects.
 */
package com.cyvolix.newindex.bean;

import java.io.Serializable;

/**
 * The goods a screen works on, filled on the client from a goods detail or an order and passed
 * between screens.
 */
public class GoodsDetailCommonBean implements Serializable {

    /**
     * Kept at 1L so that forms written before a field is added still load, with the new field
     * reading as 0, false or null.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private double price;
    private int courseNum;
    private int lessonNum;
    private int teacherNum;
    /**
     * Text, copied as is.
     */
    private String expire;
    private String describe;
    private String introduce;
    /**
     * A plain boolean, so an unset value reads as false, the same as not bought.
     */
    private boolean pay; // 是否已购买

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }

    public void setTeacherNum(int teacherNum) {
        this.teacherNum = teacherNum;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }
}
