package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * One page of the user's orders of a kind (Baolist): {code, data:[{ordernum, status ("1" deposit
 * paid, "2" paid in full, "3" ticket checked), title, remark, price, yuanprice, dingprice (paid so
 * far), orderprice (still due), name, idcard, addtime}]}.
 */
public class BaoListData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ordernum;
        private String status;
        private String title;
        private String remark;
        private String price;
        private String yuanprice;
        private String dingprice;
        private String orderprice;
        private String name;
        private String idcard;
        private String addtime;

        public String getOrdernum() {
            return ordernum;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getPrice() {
            return price;
        }

        public String getYuanprice() {
            return yuanprice;
        }

        public String getDingprice() {
            return dingprice;
        }

        public String getOrderprice() {
            return orderprice;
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
    }
}
