package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * A coach's day (Make/times): zt 2 when the coach doesn't work that day, zt1 the slots already
 * booked ("09:00-10:00"), sum how many.
 */
public class TimeTableBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int zt;
        private List<String> zt1;
        private int sum;

        public int getZt() {
            return zt;
        }

        public List<String> getZt1() {
            return zt1;
        }

        public int getSum() {
            return sum;
        }
    }
}
