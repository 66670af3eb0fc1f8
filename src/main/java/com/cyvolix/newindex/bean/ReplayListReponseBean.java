/*
 * Holds one page of replies to a comment: status at the top, the replies under data and the total
 * count under page. Fields are only read through getters. Unset ones keep the Java defaults: 0 for
 * the ints, null for the strings and the list.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of comment/GetReplyCommentList.
 */
public class ReplayListReponseBean {

    private int status;
    private DataBean data;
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

        /**
         * Null when unset, so an adapter must check it before iterating.
         */
        private List<ReplyCommentsBean> replyComments;

        public List<ReplyCommentsBean> getReplyComments() {
            return replyComments;
        }

        public static class ReplyCommentsBean {

            private int userId;
            private String userName;
            private int atUserId; // 0 = 无
            private String atUserName;
            private String content;
            private String location;
            /**
             * Kept as the text received; no date parsing happens here.
             */
            private String createdTime;

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public int getAtUserId() {
                return atUserId;
            }

            public String getAtUserName() {
                return atUserName;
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
        }
    }

    public static class PageBean {

        /**
         * A String, so a caller that needs a number must parse it and handle a blank or
         * non-numeric value.
         */
        private String totalItem;

        public String getTotalItem() {
            return totalItem;
        }
    }
}
