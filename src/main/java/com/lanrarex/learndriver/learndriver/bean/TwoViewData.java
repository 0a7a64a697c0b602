package com.lanrarex.learndriver.learndriver.bean;

/**
 * The invitation tab's figures (POST share): friends invited and the reward they brought.
 */
public class TwoViewData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int yiyao;
        private String yiyaomoney;

        public int getYiyao() {
            return yiyao;
        }

        public String getYiyaomoney() {
            return yiyaomoney;
        }
    }
}
