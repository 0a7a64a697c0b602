/*
 * Wraps one invitation under data. Its images are a list of strings and its QR code is a single
 * string, both passed on as given. The gift coupon is nested in QuanBean, and its price and
 * stoptime also stay strings, so display code shows them unparsed.
 */
package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * The invitation poster (POST Invitation): poster images, the gift coupon and the QR code image.
 */
public class InvitationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * May be null or empty if the server sends no images, so callers should check before
         * handing it to a banner.
         */
        private List<String> imglist;
        private QuanBean quan;
        private String ewm;

        public List<String> getImglist() {
            return imglist;
        }

        public QuanBean getQuan() {
            return quan;
        }

        public String getEwm() {
            return ewm;
        }

        public static class QuanBean {
            private String title;
            private String price;
            private String stoptime;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getStoptime() {
                return stoptime;
            }
        }
    }
}
