/*
 * Nests data twice: the outer data object holds page and a list that is also named data, so the
 * records are reached through getData().getData(). shouzhi and status are strings, so both must be
 * compared with equals.
 */
package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * Commission and withdrawal records (POST moneymx). shouzhi "0" is income, otherwise a
 * withdrawal whose status is "0" reviewing, "1" done or "2" failed.
 */
public class CommisonListData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * An int, unlike the row fields, so it can be compared directly with a page counter.
         */
        private int page;
        private List<DataBean> data;

        public int getPage() {
            return page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String usertx;
            private String title;
            private String leix;
            private String ordernumber;
            private String addtime;
            private String price;
            private String xiaofei;
            /**
             * Decides how status is read: status matters only when this is not "0". An income
             * row's status should not be shown as a withdrawal state.
             */
            private String shouzhi;
            private String status;

            public String getUsertx() {
                return usertx;
            }

            public String getTitle() {
                return title;
            }

            public String getLeix() {
                return leix;
            }

            public String getOrdernumber() {
                return ordernumber;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getPrice() {
                return price;
            }

            public String getXiaofei() {
                return xiaofei;
            }

            public String getShouzhi() {
                return shouzhi;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
