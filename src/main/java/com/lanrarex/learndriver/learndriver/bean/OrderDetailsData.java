/*
 * Maps the order-details answer into two separate parts under data: ProBean describes the product
 * bought and OrderBean the purchase itself. Both classes have getters only, so the object is
 * read-only once filled. Either part is null when the answer omits it, so callers check getPro()
 * and getOrder() before reading their fields.
 */
package com.lanrarex.learndriver.learndriver.bean;

/**
 * One order (orderxq): {code, data:{pro:{the product, with the order number}, order:{status,
 * name, idcard, addtime, liushui, payprice, quannum, orderewm (QR image)}}}.
 */
public class OrderDetailsData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ProBean pro;
        private OrderBean order;

        public ProBean getPro() {
            return pro;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class ProBean {
            private String title;
            private String price;
            /**
             * price and yuanprice are text, and as text "100" sorts below "99". Compare or
             * subtract them only after parsing them to numbers.
             */
            private String yuanprice;
            private String remark;
            /**
             * The order number sits in pro, not in order, so it is read through
             * getPro().getOrdernum().
             */
            private String ordernum;
            private String zhaotype;
            private String cartype;
            private String classtese;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getYuanprice() {
                return yuanprice;
            }

            public String getRemark() {
                return remark;
            }

            public String getOrdernum() {
                return ordernum;
            }

            public String getZhaotype() {
                return zhaotype;
            }

            public String getCartype() {
                return cartype;
            }

            public String getClasstese() {
                return classtese;
            }
        }

        public static class OrderBean {
            /**
             * status is a String, so compare it with equals against its text form, never with ==
             * or as a number.
             */
            private String status;
            private String name;
            private String idcard;
            private String addtime;
            private String liushui;
            private String payprice;
            private String quannum;
            /**
             * Kept as a plain String like every other field; no conversion to an image happens in
             * this class.
             */
            private String orderewm;

            public String getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getLiushui() {
                return liushui;
            }

            public String getPayprice() {
                return payprice;
            }

            public String getQuannum() {
                return quannum;
            }

            public String getOrderewm() {
                return orderewm;
            }
        }
    }
}
