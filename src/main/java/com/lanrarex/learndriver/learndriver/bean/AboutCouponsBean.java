package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * A page of the user's practice coupons (Lcyhq) and the number of pages; a row is drawn as the
 * coupons of DisCountBean are, and stime is the last day it can be used (yyyy-MM-dd).
 */
public class AboutCouponsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private PagesBean pages;

        public List<ListBean> getList() {
            return list;
        }

        public PagesBean getPages() {
            return pages;
        }

        public static class PagesBean {
            private int zsnum;

            public int getZsnum() {
                return zsnum;
            }
        }

        public static class ListBean extends DisCountBean.DataBean {
            private String id;
            private String stime;

            public String getId() {
                return id;
            }

            public String getStime() {
                return stime;
            }
        }
    }
}
