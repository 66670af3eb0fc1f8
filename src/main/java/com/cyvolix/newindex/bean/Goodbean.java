/*
 * Holds the goods list for one category: status, then DataBean with goodsList, where each entry
 * gives a goods summary with its teachers. GoodsListBean has the same fields as GoodsBean in
 * NewSearchResponseBean, but the two are distinct types and cannot be assigned to each other.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of homepage/GetGoodsListByCat.
 */
public class Goodbean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {

            private int id;
            private String name;
            private double price;
            private int courseNum;
            private int lessonNum;
            /**
             * sales is text, not a number, and Integer.parseInt on it throws NumberFormatException
             * if it holds anything but digits.
             */
            private String sales;
            /**
             * May be null, and each teacher gives only an avatar and a nickname.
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
