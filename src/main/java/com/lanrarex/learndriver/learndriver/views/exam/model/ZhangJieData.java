/*
 * Gson target for a list of chapters in reply order. Each chapter has an int sort, a chapter title
 * and an int count.
 */
package com.lanrarex.learndriver.learndriver.views.exam.model;

import java.util.List;

/**
 * Simulation/chapter_cat 的返回：章节
 */
public class ZhangJieData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int sort;
        private String chapter;
        private int count;

        public int getSort() {
            return sort;
        }

        public String getChapter() {
            return chapter;
        }

        public int getCount() {
            return count;
        }
    }
}
