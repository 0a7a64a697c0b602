package com.lanrarex.learndriver.learndriver.bean;

/**
 * The my tab's figures (vip): avatar address, ID number, nick name, coupon count and balance.
 */
public class MineData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String usertx;
        private String idcard;
        private String name;
        private String quans;
        private String money;

        public String getUsertx() {
            return usertx;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getName() {
            return name;
        }

        public String getQuans() {
            return quans;
        }

        public String getMoney() {
            return money;
        }
    }
}
