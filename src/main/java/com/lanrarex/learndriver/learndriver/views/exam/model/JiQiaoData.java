/*
 * Gson target for a paged list reply: data holds the items together with pages, whose pagenum is
 * the only paging value read.
 */
package com.lanrarex.learndriver.learndriver.views.exam.model;

import java.util.List;

/**
 * jiqiao/index 的返回（分页）
 */
public class JiQiaoData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ChangShiBean> list;
        private PagesBean pages;

        public List<ChangShiBean> getList() {
            return list;
        }

        public PagesBean getPages() {
            return pages;
        }

        public static class PagesBean {
            /**
             * Gson leaves this at 0 when the reply omits it.
             */
            private int pagenum;

            public int getPagenum() {
                return pagenum;
            }
        }
    }
}
