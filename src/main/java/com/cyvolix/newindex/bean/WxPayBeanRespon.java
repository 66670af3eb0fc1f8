/*
 * Holds the signed parameters for starting a WeChat payment, at getData().getMap(). msg carries
 * the server's message, which is what a caller can show when data is null.
 */
package com.cyvolix.newindex.bean;

/**
 * Reply of thirdPay/unifiedOrder; data is null when the server refuses.
 */
public class WxPayBeanRespon {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private MapBean map;

        public MapBean getMap() {
            return map;
        }

        /**
         * Every field is a String read as received; a null data or map leaves nothing to pay with.
         */
        public static class MapBean {

            private String appid;
            private String mch_id;
            private String prepay_id;
            private String nonce_str;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getMch_id() {
                return mch_id;
            }

            public String getPrepay_id() {
                return prepay_id;
            }

            public String getNonce_str() {
                return nonce_str;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
