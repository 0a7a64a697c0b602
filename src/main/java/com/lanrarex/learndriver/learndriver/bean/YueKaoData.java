package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * yuekaoindex/kemu: exam sessions of one subject, {"code":200,"data":{"data":[...],"page":1}} (page:
 * the page count); status 0 when the user has not booked the session.
 */
public class YueKaoData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;
        private int page;

        public List<DataBean> getData() {
            return data;
        }

        public int getPage() {
            return page;
        }

        /** A session, with the user's booking state and the place. */
        public static class DataBean extends YuYueData.DataBeanX.DataBean {

            private int id;
            private int status;
            private String lat;
            private String lng;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
