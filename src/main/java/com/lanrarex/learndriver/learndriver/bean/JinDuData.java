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

    /** A booking: its session, the name, phone and ID number given, and its state. */
    public static class DataBean extends YuYueData.DataBeanX.DataBean {

        private String name;
        private String tel;
        private String idcard;
        private String status;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getStatus() {
            return status;
        }
    }
}
