/*
 * Maps the promotion and wallet answer under data. The four money figures stay strings exactly as
 * sent, so they read null when missing. The team size is an int, so a missing key reads 0 instead.
 */
package com.lanrarex.learndriver.learndriver.bean;

/**
 * My promotion and wallet (POST Mytuiguang): the balance, commission figures and team size.
 */
public class TuiGuangData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ketimoney;
        private String zuoshou;
        private String leijimoney;
        private String yitimoney;
        private int mytuannum;

        public String getKetimoney() {
            return ketimoney;
        }

        public String getZuoshou() {
            return zuoshou;
        }

        public String getLeijimoney() {
            return leijimoney;
        }

        public String getYitimoney() {
            return yitimoney;
        }

        public int getMytuannum() {
            return mytuannum;
        }
    }
}
