/*
 * Holds one order in full: status and msg at the top, then DataBean with the agreement text and an
 * OrderDetailBean. OrderDetailBean carries ids, state, payment, shipping and note fields, plus
 * three nested objects for the goods, the coupon and the delivery address. Each nested object is
 * read through its own getter and may be null, so callers walk data, orderDetail, then the part
 * they need, checking each step.
 */
package com.cyvolix.newindex.bean;

/**
 * Reply of order/GetOrderDetail. coupon and address may be null.
 */
public class OrderDetailResponseBean {

    private int status;
    /**
     * msg sits beside status at the top level and is null when the reply sends none.
     */
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Text kept as sent; it belongs to data, not to the order itself.
         */
        private String agreement; // 协议
        private OrderDetailBean orderDetail;

        public String getAgreement() {
            return agreement;
        }

        public OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        public static class OrderDetailBean {

            /**
             * orderId is a long while orderNo is separate text; they are two fields and need not
             * look alike.
             */
            private long orderId;
            private String orderNo;
            /**
             * The order's state, separate from the reply-level status of the outer class.
             */
            private int status;
            private String statusNote;
            private String addTime;
            /**
             * Text as sent, and null when the reply has no pay time.
             */
            private String payTime;
            /**
             * An int code; an absent value reads as 0, which matches neither listed code.
             */
            private int payId; // 6 微信 2 支付宝
            /**
             * A double, so displays should format it; for example, 0.1 + 0.2 prints
             * 0.30000000000000004.
             */
            private double moneyPaid;
            private String note;
            private String shippingName;
            /**
             * A String, so any leading zeros in it are kept.
             */
            private String shippingId; // 物流单号
            private GoodsBean goods;
            /**
             * Check for null before calling getMoney(), or a reply without a coupon throws
             * NullPointerException.
             */
            private CouponBean coupon;
            private AddressBean address;

            public long getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusNote() {
                return statusNote;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public int getPayId() {
                return payId;
            }

            public double getMoneyPaid() {
                return moneyPaid;
            }

            public String getNote() {
                return note;
            }

            public String getShippingName() {
                return shippingName;
            }

            public String getShippingId() {
                return shippingId;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public CouponBean getCoupon() {
                return coupon;
            }

            public AddressBean getAddress() {
                return address;
            }

            public static class GoodsBean {

                private int id;
                private String name;
                private double price;
                private int courseNum;
                private int lessonNum;
                private String expire;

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

                public String getExpire() {
                    return expire;
                }
            }

            /**
             * Holds only the coupon's money, unlike the fuller coupon beans in CouponResponBean.
             */
            public static class CouponBean {

                private double money;

                public double getMoney() {
                    return money;
                }
            }

            /**
             * Address parts are kept as separate strings, and joining them for display is left to
             * the caller.
             */
            public static class AddressBean {

                private String userName;
                private String phone;
                private String province;
                private String city;
                private String district;
                private String address;

                public String getUserName() {
                    return userName;
                }

                public String getPhone() {
                    return phone;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getDistrict() {
                    return district;
                }

                public String getAddress() {
                    return address;
                }
            }
        }
    }
}
