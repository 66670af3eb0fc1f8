/*
 * Holds the category list: status and a DataBean whose categorys list gives each tab's myid and
 * name.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of homepage/GetCategory: the tabs of the home page.
 */
public class IndexLandscapeBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null when the reply has no categories, and getCategorys returns it without
         * copying.
         */
        private List<CategorysBean> categorys;

        public List<CategorysBean> getCategorys() {
            return categorys;
        }

        public static class CategorysBean {

            private int myid;
            private String name;

            public int getMyid() {
                return myid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
