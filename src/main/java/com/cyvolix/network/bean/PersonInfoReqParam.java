/*
 * Setter-only body of a profile edit, written by Gson under the field names. Numbers that are
 * never set go out as 0. By default Gson leaves out strings and lists that are never set.
 */
package com.cyvolix.network.bean;

import java.util.List;

/**
 * Request of mine/EditUserInfo.
 */
public class PersonInfoReqParam {

    private String uid;
    private List<PersonIntention> intentions;
    /**
     * province and city are long ids, like City.cityid, not the names that NewMyInfo returns.
     */
    private long province;
    private long city;
    private String realname;
    private String nickName;
    private String identityId;
    /**
     * Leaving sex unset sends 0, the second listed value.
     */
    private int sex; // 1 男 0 女
    private String age;
    private String occ;
    private String joined;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIntentions(List<PersonIntention> intentions) {
        this.intentions = intentions;
    }

    public void setProvince(long province) {
        this.province = province;
    }

    public void setCity(long city) {
        this.city = city;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setOcc(String occ) {
        this.occ = occ;
    }

    public void setJoined(String joined) {
        this.joined = joined;
    }
}
