/*
 * Maps the exam-booking form's answer through two levels of data. DataBeanX holds the user's name,
 * ID number, phone and the stop flag beside the session, and its inner DataBean is the session
 * itself, reached with getData().getData(). YueKaoData and JinDuData extend that inner class, so
 * changing its getters changes theirs too.
 */
package com.lanrarex.learndriver.learndriver.bean;

/**
 * yuyueindex: one exam session and the form's pre-filled values; stop "1" when booking is closed.
 */
public class YuYueData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private String name;
        private String idcard;
        private String tel;
        /**
         * stop is text, so test it with "1".equals(getStop()), which also handles a null stop
         * without throwing.
         */
        private String stop;
        private DataBean data;

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getTel() {
            return tel;
        }

        public String getStop() {
            return stop;
        }

        public DataBean getData() {
            return data;
        }

        /** An exam session (YueKaoData and JinDuData rows extend it). */
        public static class DataBean {

            private String title;
            private String kaotime;
            private String sid;
            private String remark;
            /**
             * shijinum and jihuanum are ints, so a missing key reads 0, while the string fields
             * above read null.
             */
            private int shijinum;
            private int jihuanum;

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

            public int getShijinum() {
                return shijinum;
            }

            public int getJihuanum() {
                return jihuanum;
            }
        }
    }
}
