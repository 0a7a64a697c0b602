package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * yuekaoindex/kemu: exam sessions of one subject, {"code":200,"data":{"data":[...]}}; status 0 when
 * the user has not booked the session.
 */
public class YueKaoData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String title;
            private String kaotime;
            private String sid;
            private String remark;
            private int jihuanum;
            private int shijinum;
            private int status;
            private String lat;
            private String lng;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getKaotime() {
                return kaotime;
            }

            public String getSid() {
                return sid;
            }

            public String getRemark() {
                return remark;
            }

            public int getJihuanum() {
                return jihuanum;
            }

            public int getShijinum() {
                return shijinum;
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
