/*
 * Maps one booking's details. DataBean holds the booking's fields as text, including coordinates
 * and prices, and nests YtimeBean, whose three lists describe the booked days side by side. Every
 * getter returns its field as read, or null when the key is absent.
 */
package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * One booking (makepay/details): ytime holds its days, each day's slots joined by ",", and the
 * small-order number of each day.
 */
public class NoTrainOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String teain_number;
        private String ttime;
        private String name;
        private String phone;
        private String address;
        /**
         * lat and lng arrive as text and must be parsed before any arithmetic.
         * DistanceUtils.getDistance parses them and answers "0.00" when either one is null or not
         * a number.
         */
        private String lat;
        private String lng;
        private String jname;
        private String jphone;
        private String sums;
        private String price;
        private String zprice;
        private String paytime;
        private String mode;
        private YtimeBean ytime;

        public String getTeain_number() {
            return teain_number;
        }

        public String getTtime() {
            return ttime;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getJname() {
            return jname;
        }

        public String getJphone() {
            return jphone;
        }

        public String getSums() {
            return sums;
        }

        public String getPrice() {
            return price;
        }

        public String getZprice() {
            return zprice;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getMode() {
            return mode;
        }

        public YtimeBean getYtime() {
            return ytime;
        }

        public static class YtimeBean {
            /**
             * year, yitme and xoid run in step: index i of each list describes the same day, so
             * all three are read with one index.
             */
            private List<String> year;
            /**
             * Each entry is one day's slots joined by ","; splitting "09:00-10:00,10:00-11:00"
             * gives two slots. The field keeps the spelling yitme so that it matches the answer's
             * key.
             */
            private List<String> yitme;
            private List<String> xoid;

            public List<String> getYear() {
                return year;
            }

            public List<String> getYitme() {
                return yitme;
            }

            public List<String> getXoid() {
                return xoid;
            }
        }
    }
}
