/*
 * Two-level category tree: data holds groups (CategorysBeanX), and each group has a name and a
 * list of leaves (CategorysBean). Gson fills the whole tree from the reply. Only the leaves can be
 * changed afterwards, through their ischecked flag.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the interest categories: data.categorys[]{name, categorys[]{myid, name}}.
 */
public class LoveClasseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * None of the lists has a default, so a missing key leaves null at that level.
         */
        private List<CategorysBeanX> categorys;

        public List<CategorysBeanX> getCategorys() {
            return categorys;
        }

        public static class CategorysBeanX implements Serializable {

            private String name;
            private List<CategorysBean> categorys;

            public String getName() {
                return name;
            }

            public List<CategorysBean> getCategorys() {
                return categorys;
            }

            public static class CategorysBean implements Serializable {

                private int myid;
                private String name;
                /**
                 * The reply need not carry ischecked: when the key is missing Gson leaves it
                 * false, so each leaf starts unchecked, and setIschecked changes only the local
                 * copy.
                 */
                private boolean ischecked; // 本地选中状态

                public int getMyid() {
                    return myid;
                }

                public String getName() {
                    return name;
                }

                public boolean getIschecked() {
                    return ischecked;
                }

                public void setIschecked(boolean ischecked) {
                    this.ischecked = ischecked;
                }
            }
        }
    }
}
