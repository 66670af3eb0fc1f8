package com.cyvolix.newindex.ModeBean;

/**
 * userId and lessonId are boxed and may be null; courseId defaults to 0.
 */
public class AddCouseCommentResquestBean {

    /**
     * content : 测试评论1
     * location : 第一章第一小节
     * courseId : 1
     * lessonId : 14
     * userId : 7
     */

    public Long userId;
    public Integer lessonId;
    public int courseId;
    public String content;
    public String location;

}
