/*
 * Holds a goods detail reply in two parallel parts: goodsDetail describes the goods itself with
 * its banners, and classList, held beside it rather than inside it, lists the classes. Every list
 * and nested object may be null when absent, and getters return the stored instances, not copies.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of GetGoodsDetail: the goods and the classes it contains.
 */
public class GoodDetailB {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private GoodsDetailBean goodsDetail;
        /**
         * A sibling of goodsDetail, so a reply can carry classes even when goodsDetail is null,
         * and the reverse.
         */
        private List<ClassListBean> classList;

        public GoodsDetailBean getGoodsDetail() {
            return goodsDetail;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public static class GoodsDetailBean {

            private int id;
            private String name;
            private double price;
            /**
             * Counts default to 0 when absent, which reads the same as a real zero.
             */
            private int courseNum;
            private int lessonNum;
            private int teacherNum;
            /**
             * expire is kept as text, not as a date object.
             */
            private String expire;
            private String describe;
            private String introduce;
            /**
             * Exposed as isHasPaid(), following the boolean getter form, and it stays false if the
             * reply omits it.
             */
            private boolean hasPaid;
            /**
             * Each entry pairs an icon with a url, and the list may be null or empty.
             */
            private List<BannerListBean> bannerList;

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

            public int getTeacherNum() {
                return teacherNum;
            }

            public String getExpire() {
                return expire;
            }

            public String getDescribe() {
                return describe;
            }

            public String getIntroduce() {
                return introduce;
            }

            public boolean isHasPaid() {
                return hasPaid;
            }

            public List<BannerListBean> getBannerList() {
                return bannerList;
            }

            public static class BannerListBean {

                private String icon;
                private String url;

                public String getIcon() {
                    return icon;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class ClassListBean {

            private int id;
            private String name;
            /**
             * Field names here are lower case (imageurl, lessonnum), while GoodsDetailBean uses
             * lessonNum; these are separate fields in separate classes.
             */
            private String imageurl;
            private String descr;
            private int lessonnum;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getDescr() {
                return descr;
            }

            public int getLessonnum() {
                return lessonnum;
            }
        }
    }
}
