/*
 * Holds one page of comments: status, a DataBean with courseComments, and a PageBean with
 * totalItem. Each CourseCommentsBean may carry its own replyComments. Getters hand back the stored
 * lists, so changes made through them show in the bean.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of comment/GetCommentList.
 */
public class DiscussResponseBean {

    private int status;
    private DataBean data;
    /**
     * Kept beside data rather than inside it, so totalItem is independent of courseComments.size()
     * and need not match it.
     */
    private PageBean page;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {

        private List<CourseCommentsBean> courseComments;

        public List<CourseCommentsBean> getCourseComments() {
            return courseComments;
        }

        public static class CourseCommentsBean {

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
            private int hitNum; // 点赞数
            private int postNum; // 回复数
            /**
             * May be null or empty when no replies are sent, and each reply holds only a name and
             * text, with no id to link it back.
             */
            private List<ReplyCommentsBean> replyComments;

            public int getCommentId() {
                return commentId;
            }

            public int getCourseId() {
                return courseId;
            }

            public int getLessonId() {
                return lessonId;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getLocation() {
                return location;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public int getHitNum() {
                return hitNum;
            }

            /**
             * The only setter in this tree, so a screen can change the like count in place, e.g.
             * from 12 to 13, without rebuilding the comment; postNum cannot be changed this way.
             */
            public void setHitNum(int hitNum) {
                this.hitNum = hitNum;
            }

            public int getPostNum() {
                return postNum;
            }

            public List<ReplyCommentsBean> getReplyComments() {
                return replyComments;
            }

            /**
             * Not Serializable, unlike DiscussCommonBean, so it cannot be carried inside that
             * object.
             */
            public static class ReplyCommentsBean {

                private String userName;
                private String content;

                public String getUserName() {
                    return userName;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }

    public static class PageBean {

        private int totalItem;

        public int getTotalItem() {
            return totalItem;
        }
    }
}
