/*
 * Holds the home page sections: DataBean.list is a list of ListBeanX, each with a name, a type and
 * its own list of items. One ListBean class serves every section type, so it carries the union of
 * all item fields and each item fills only some of them. Reading an item means walking data, list,
 * section, then list again.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of the home page lists: sections of type "live", "goods" or "ad".
 */
public class IndexListBean {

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

            private String name;
            /**
             * A string compared by content, so use equals rather than ==; a null type matches none
             * of the section kinds.
             */
            private String type;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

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
                 * price is a String here, unlike the double in Goodbean, so arithmetic needs
                 * Double.parseDouble, which throws on non-numeric text.
                 */
                private String price;
                private int courseNum;
                private int lessonNum;
                private String sales;
                private List<TeachersBean> teachers;
                private int courseId;
                /**
                 * goodsId is text while id and courseId are ints, so mixing them needs a
                 * conversion.
                 */
                private String goodsId;
                private String descr;
                /**
                 * Multiply by 1000 before passing to Java time APIs that take milliseconds, e.g.
                 * 3600 becomes 3600000; the long type keeps large values from overflowing when
                 * multiplied.
                 */
                private long starttime; // 秒
                private long endtime; // 秒
                /**
                 * free is an int and reads 0 when absent.
                 */
                private int free;
                private String liveroom;
                private String teacherName;
                private String teacherPic;
                /**
                 * Read through isIsplaying(), and it reads false when absent.
                 */
                private boolean isplaying;
                /**
                 * image and url stay null for items whose section does not send them.
                 */
                private String image;
                private String url;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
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

                public int getCourseId() {
                    return courseId;
                }

                public String getGoodsId() {
                    return goodsId;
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

                public String getLiveroom() {
                    return liveroom;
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

                public String getImage() {
                    return image;
                }

                public String getUrl() {
                    return url;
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
}
