/*
 * A plain form holder. Every field is public and starts null. joined has no setter, so it is only
 * written directly.
 */
package com.cyvolix.bean;

/**
 * What the personal-info form holds before it is saved: InfoActivity fills it from the
 * server reply and the pickers, then sends the fields to PersonInfoModel.
 */
public class MyInfo {

    public String myName; // 真实姓名
    public String gender; // "男" / "女"
    public String age; // 年龄段
    public String identityType; // 身份
    public String joined; // 参加考试次数

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }
}
