/*
 * Read-only reply whose categories nest three deep: CategorysBeanXX holds CategorysBeanX items,
 * which hold CategorysBean leaves. Only the leaves carry a myid.
 */
package com.cyvolix.newindex.ModeBean;

import java.util.List;

/**
 * Reply of GetGoodsCategory: goods categories in three levels.
 */
public class FeileiresBean {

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
         * Top level of the tree; every level names its child list categorys, so only the class
         * suffix tells the levels apart.
         */
        private List<CategorysBeanXX> categorys;

        public List<CategorysBeanXX> getCategorys() {
            return categorys;
        }

        public static class CategorysBeanXX {

            private String name;
            /**
             * No default list is made at any level, so a level the reply omits stays null rather
             * than empty.
             */
            private List<CategorysBeanX> categorys;

            public String getName() {
                return name;
            }

            public List<CategorysBeanX> getCategorys() {
                return categorys;
            }

            public static class CategorysBeanX {

                private String name;
                private List<CategorysBean> categorys;

                public String getName() {
                    return name;
                }

                public List<CategorysBean> getCategorys() {
                    return categorys;
                }

                public static class CategorysBean {

                    /**
                     * The leaf id is the only identifier in the tree; the upper two levels have
                     * just names.
                     */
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
    }
}
