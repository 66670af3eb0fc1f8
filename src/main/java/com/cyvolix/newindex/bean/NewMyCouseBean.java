/*
 * Holds the user's courses grouped into sections: DataBean.list holds ListBeanX entries, each with
 * a type string and its own list of items. A single ListBean class serves both section types, so
 * fields a section does not send stay at 0, false or null. Unlike in IndexListBean, a section here
 * has no name.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of mine/GetClassList: the bought courses, in sections of type "live" or "course".
 */
public class NewMyCouseBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {

            /**
             * Compare with equals, not ==; a null type matches no section kind.
             */
            private String type;
            private List<ListBean> list;

            public String getType() {
                return type;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private int id;
                private String name;
                /**
                 * imageurl, lessonnum and studentnum use lower-case names, while IndexListBean
                 * uses lessonNum; the two classes are unrelated types.
                 */
                private String imageurl;
                private int lessonnum;
                /**
                 * price is a double here but a String in IndexListBean, so code shared between
                 * them needs a conversion.
                 */
                private double price;
                private int studentnum;
                /**
                 * playtime is text, separate from the numeric starttime and endtime below.
                 */
                private String playtime;
                private int courseId;
                /**
                 * goodsId is a String while id and courseId are ints.
                 */
                private String goodsId;
                private String liveroom;
                private String descr;
                /**
                 * Seconds held in a long; multiply by 1000 for millisecond APIs, e.g. 90 becomes
                 * 90000.
                 */
                private long starttime; // 秒
                private long endtime; // 秒
                private int free;
                private String teacherName;
                private String teacherPic;
                /**
                 * Read through isIsplaying(), and it defaults to false when absent.
                 */
                private boolean isplaying;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImageurl() {
                    return imageurl;
                }

                public int getLessonnum() {
                    return lessonnum;
                }

                public double getPrice() {
                    return price;
                }

                public int getStudentnum() {
                    return studentnum;
                }

                public String getPlaytime() {
                    return playtime;
                }

                public int getCourseId() {
                    return courseId;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public String getLiveroom() {
                    return liveroom;
                }

                public String getDescr() {
                    return descr;
                }

                public long getStarttime() {
                    return starttime;
                }

                public long getEndtime() {
                    return endtime;
                }

                public int getFree() {
                    return free;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public String getTeacherPic() {
                    return teacherPic;
                }

                public boolean isIsplaying() {
                    return isplaying;
                }
            }
        }
    }
}
