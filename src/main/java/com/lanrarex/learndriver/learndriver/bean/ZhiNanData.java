/*
 * Holds the guide as a list of title and content pairs in the answer's order. getData() is null
 * when the answer has no list.
 */
package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * The learning guide: titled entries in order.
 */
public class ZhiNanData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
