/*
 * Gson target for a list of past results. Each entry keeps times and time as strings and
 * achievement as an int.
 */
package com.lanrarex.learndriver.learndriver.views.exam.model;

import java.util.List;

/**
 * index.php/Result/news 的返回：历史成绩
 */
public class ExamHisData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String times;
        private int achievement;
        private String time;

        public String getTimes() {
            return times;
        }

        public int getAchievement() {
            return achievement;
        }

        public String getTime() {
            return time;
        }
    }
}
