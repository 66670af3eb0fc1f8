/*
 * Holds a live-room token and the teacher's nickname as read from a reply. Both classes are
 * Serializable, so the object can travel between Android components, for example as an Intent
 * extra.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * Access token of a live room, handed to the live screen.
 */
public class AccessTokenBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;
    private TeacherBean teacher;

    public String getToken() {
        return token;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    /**
     * Maps only the nickname key of the nested teacher object.
     */
    public static class TeacherBean implements Serializable {

        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
