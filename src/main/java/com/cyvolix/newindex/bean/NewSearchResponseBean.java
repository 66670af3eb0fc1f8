/*
 * Holds search results: data wraps DataBean, whose goods list gives each match's summary and
 * teachers. The class keeps no status field, so a reply's status, if one is sent, is not stored.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of homepage/SearchGoodsList.
 */
public class NewSearchResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when data has no goods. An empty list and an absent list are different cases, so
         * test for both.
         */
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private int id;
            private String name;
            /**
             * price is a double, unlike the String price in IndexListBean.
             */
            private double price;
            private int courseNum;
            private int lessonNum;
            /**
             * sales is text, so parse it before doing arithmetic.
             */
            private String sales;
            /**
             * Each teacher has only an avatar and a nickname, and the list may be null.
             */
            private List<TeachersBean> teachers;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public int getLessonNum() {
                return lessonNum;
            }

            public String getSales() {
                return sales;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public static class TeachersBean {

                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
