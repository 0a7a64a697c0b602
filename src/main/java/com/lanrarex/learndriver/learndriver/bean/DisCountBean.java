/*
 * Holds one page of coupon rows under data, with page beside them. DataBean is also the parent of
 * AboutCouponsBean's rows, so any field added or renamed here changes those rows as well.
 */
package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * One page of the user's package coupons in one state, and the number of pages.
 */
public class DisCountBean {

    private List<DataBean> data;
    private int page;

    public List<DataBean> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public static class DataBean {
        private String quanid;
        private String title;
        private String price;
        /** "0" usable, "1" used, "2" expired */
        private String status;
        private String number;
        private String yongtype;
        /**
         * A string as the server sends it, so a caller that compares or formats the date must
         * parse it itself.
         */
        private String stoptime;

        public String getQuanid() {
            return quanid;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }

        public String getYongtype() {
            return yongtype;
        }

        public String getStoptime() {
            return stoptime;
        }
    }
}
