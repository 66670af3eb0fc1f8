/*
 * Gson reads a flat reply into status and msg, through Status, and into the fields here: the
 * session ids, the bought classes as XClass items and a nested user-info object with its
 * interests. Fields without a default stay null when the reply lacks their keys.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Login / LoginWithCode (and Logout, of which only the status is read).
 */
public class Logined extends Status implements Serializable {

    private static final long serialVersionUID = 1L;

    private long userid;
    private String sessionid;
    private int isnew;
    private List<XClass> classes; // 已购课程
    /**
     * userinfo and its intentions list have no default, so a caller must check both for null.
     */
    private UserinfoBean userinfo;

    public long getUserid() {
        return userid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public int getIsnew() {
        return isnew;
    }

    public List<XClass> getClasses() {
        return classes;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static class UserinfoBean implements Serializable {

        private List<IntentionsBean> intentions;

        public List<IntentionsBean> getIntentions() {
            return intentions;
        }

        /**
         * Same iid and name keys as Intention but a separate type, so turning one into the other
         * means copying both fields.
         */
        public static class IntentionsBean implements Serializable {

            private int iid;
            private String name;

            public int getIid() {
                return iid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
