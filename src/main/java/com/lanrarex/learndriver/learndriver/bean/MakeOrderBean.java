/*
 * Holds the server's answer to a new booking as read-only strings: the outer object carries only
 * data, and DataBean's getters return each field as received, or null when the answer lacks that
 * key. The field names follow the answer's keys, so renaming one breaks the mapping.
 */
package com.lanrarex.learndriver.learndriver.bean;

/**
 * A booking just made (Make/order, Makes/order): days in year joined by "/", and in ytime one
 * group per day, joined by "/", of that day's slots joined by ",".
 */
public class MakeOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String teain_number;
        private String name;
        private String idcard;
        private String phone;
        private String year;
        private String sums;
        /**
         * Split ytime on "/" first, then split each group on ",". For example,
         * "09:00-10:00,10:00-11:00/14:00-15:00" gives two days: the first has two slots and the
         * second has one. The i-th group goes with the i-th entry of year split on "/".
         */
        private String ytime;
        private String base;
        private String jname;
        private String jid;
        private String jphone;
        private String price;
        private String zprice;

        public String getTeain_number() {
            return teain_number;
        }

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getPhone() {
            return phone;
        }

        public String getYear() {
            return year;
        }

        public String getSums() {
            return sums;
        }

        public String getYtime() {
            return ytime;
        }

        public String getBase() {
            return base;
        }

        public String getJname() {
            return jname;
        }

        public String getJid() {
            return jid;
        }

        public String getJphone() {
            return jphone;
        }

        public String getPrice() {
            return price;
        }

        public String getZprice() {
            return zprice;
        }
    }
}
