package com.cyvolix.newindex.ModeBean;

/**
 * Reply to comment commentId; atUserId is boxed and may be null, while lessonId defaults to 0.
 */
public class DiscussReplayResquestBean {

    /**
     * content : 测试评论1
     * location : 第一章第一小节
     * courseId : 1
     * lessonId : 14
     * userId : 6
     * commentId : 2
     * atUserId : 6
     */

    public String content;
    public String location;
    public int courseId;
    public Long userId;

    public int lessonId;
    public int commentId;
    public Integer atUserId;
    public String atUserName;

}
