/*
 * A serializable holder for the GetUserInfo reply: a status code and a data object that nests an
 * info object with the user's profile fields and a list of PersonIntention entries. The code has
 * only getters, with no setters or constructors, so every field gets its value from outside, such
 * as deserialization of the reply. Any field the reply leaves out stays null (or 0 for status).
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of mine/GetUserInfo.
 */
public class NewMyInfo implements Serializable {

    /**
     * Only the outer class fixes its serial version; DataBean and InfoBean declare none, so theirs
     * is computed from their structure.
     */
    private static final long serialVersionUID = 1L;

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null unless the reply carried an info object, so callers must check it before reading
         * profile fields.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean implements Serializable {

            private String realname;
            private String nickName;
            private Integer sex; // 1 男, 0 女; null when never set
            private String age;
            private String occ;
            private String joined;
            private String identityId;
            private String pname; // 省
            private String cityname;
            private List<PersonIntention> intentions;

            public String getRealname() {
                return realname;
            }

            public String getNickName() {
                return nickName;
            }

            /**
             * Returns the boxed value as is; unboxing it to int throws a NullPointerException for
             * a user who never set a gender, so it must be null-checked first.
             */
            public Integer getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getOcc() {
                return occ;
            }

            public String getJoined() {
                return joined;
            }

            public String getIdentityId() {
                return identityId;
            }

            public String getPname() {
                return pname;
            }

            public String getCityname() {
                return cityname;
            }

            public List<PersonIntention> getIntentions() {
                return intentions;
            }
        }
    }
}
