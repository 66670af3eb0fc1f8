package com.cyvolix.newindex.bean;

import java.io.Serializable;

/**
 * Serializable holder of tid, nickname and avatar, which default to zero and empty strings.
 */
public class Teacher implements Serializable {

    private long tid = 0;
    private String nickname = "";
    private String avatar = "";

}
