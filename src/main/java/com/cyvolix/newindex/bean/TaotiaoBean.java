/*
 * Holds the news list under data. Only the item class is Serializable, so a single item can be
 * stored or handed on without its list or the reply.
 */
package com.cyvolix.newindex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of information/GetInformationList.
 */
public class TaotiaoBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<InformationBean> information;

        public List<InformationBean> getInformation() {
            return information;
        }

        /**
         * Serializable lets an item go into an Intent extra or a Bundle, for example; its fields
         * are an int and Strings, which serialize themselves.
         */
        public static class InformationBean implements Serializable {

            /**
             * Fixed, so an item written earlier still reads back after compatible edits to the
             * class.
             */
            private static final long serialVersionUID = 1L;

            private int id;
            private String title;
            private String category;
            private String addTime;
            /**
             * Kept as a String, so any arithmetic on it needs parsing first.
             */
            private String view; // 阅读数

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCategory() {
                return category;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getView() {
                return view;
            }
        }
    }
}
