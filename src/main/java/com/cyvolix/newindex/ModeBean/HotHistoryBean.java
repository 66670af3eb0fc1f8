/*
 * Read-only reply whose data holds a hotSearch list of items, each with one keyword string.
 */
package com.cyvolix.newindex.ModeBean;

import java.util.List;

/**
 * Reply of homepage/GetHotSearch: the hot search keywords.
 */
public class HotHistoryBean {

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
         * Null when the reply omits it, since no default list is made here.
         */
        private List<HotSearchBean> hotSearch;

        public List<HotSearchBean> getHotSearch() {
            return hotSearch;
        }

        public static class HotSearchBean {

            private String keyword;

            public String getKeyword() {
                return keyword;
            }
        }
    }
}
