/*
 * Nests the list and the page count under data, so both are read through getData(). A missing list
 * stays null rather than empty, so a caller checks it before iterating.
 */
package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * One page of the user's messages (xiaoxilist) and the number of pages.
 */
public class MessageModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MessageBean> message;
        /**
         * Reads 0 when the answer has no page key, as every int field does, so a count of 0 and a
         * missing count look the same.
         */
        private int page;

        public List<MessageBean> getMessage() {
            return message;
        }

        public int getPage() {
            return page;
        }

        public static class MessageBean {
            private String addtime;
            private String title;

            public String getAddtime() {
                return addtime;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
