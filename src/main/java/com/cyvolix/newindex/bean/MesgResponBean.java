/*
 * Holds a page of push messages: status and a DataBean whose pushList gives each message's id,
 * jump target, title, text and time.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of push/GetPushList.
 */
public class MesgResponBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PushListBean> pushList;

        public List<PushListBean> getPushList() {
            return pushList;
        }

        public static class PushListBean {

            /**
             * A long, so ids beyond the int range still fit.
             */
            private long id;
            private int jumpType; // 1 商品 2 订单 3 直播 4 商品 5 优惠券 6 网页
            /**
             * Always text, whatever jumpType is; numeric use needs Integer.parseInt or
             * Long.parseLong, which throw NumberFormatException on other text.
             */
            private String jumpValue;
            private String msgTitle;
            private String msgDesc;
            /**
             * addTime is text and is not parsed here.
             */
            private String addTime;

            public long getId() {
                return id;
            }

            public int getJumpType() {
                return jumpType;
            }

            public String getJumpValue() {
                return jumpValue;
            }

            public String getMsgTitle() {
                return msgTitle;
            }

            public String getMsgDesc() {
                return msgDesc;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
