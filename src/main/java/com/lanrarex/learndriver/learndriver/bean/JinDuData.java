package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * jindu: the user's exam bookings with their sessions; status is a label such as "已预约".
 */
public class JinDuData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String kaotime;
        private String name;
        private String tel;
        private String idcard;
        private String sid;
        private String remark;
        private int shijinum;
        private int jihuanum;
        private String status;

        public String getTitle() {
            return title;
        }

        public String getKaotime() {
            return kaotime;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getSid() {
            return sid;
        }

        public String getRemark() {
            return remark;
        }

        public int getShijinum() {
            return shijinum;
        }

        public int getJihuanum() {
            return jihuanum;
        }

        public String getStatus() {
            return status;
        }
    }
}
