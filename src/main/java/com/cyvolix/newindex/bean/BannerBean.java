/*
 * Holds a parsed banner reply: a status, then data with the banner list, where each banner has a
 * type, an image and target fields whose meaning depends on the type.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of homepage/GetBanners.
 */
public class BannerBean {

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
         * Null when the reply has no banners, as nothing here initialises it.
         */
        private List<BannersBean> banners;

        public List<BannersBean> getBanners() {
            return banners;
        }

        /**
         * Read-only: every field has a getter and none has a setter.
         */
        public static class BannersBean {

            private int type; // 0 网页 1 商品ID 2 课程ID
            private String image;
            private String url;
            private String goodsId;

            public int getType() {
                return type;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public String getGoodsId() {
                return goodsId;
            }
        }
    }
}
