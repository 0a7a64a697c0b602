package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * The recharge options (GET Chong): the amount (title), the practice coupon it brings (price)
 * and type, 1 for the chosen option and 0 for the others.
 */
public class ChongBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String price;
        private int type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
