package com.lanrarex.learndriver.learndriver.bean;

/**
 * The withdrawal form's data (POST moneytxindex): the withdrawable money and the saved Alipay
 * account and name (null when none was saved).
 */
public class MoneytxindexBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String zfbzh;
        private String zfbmc;

        public String getMoney() {
            return money;
        }

        public String getZfbzh() {
            return zfbzh;
        }

        public String getZfbmc() {
            return zfbmc;
        }
    }
}
