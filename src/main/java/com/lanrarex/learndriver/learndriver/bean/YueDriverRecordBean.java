/*
 * Maps a list of paid bookings; each DataBean is one booking, with its state flags as ints and its
 * place as text coordinates. The list sits directly under data with no page count, and getData()
 * is null when the answer has no list.
 */
package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * The user's paid bookings (makepay/lists, makepays/lists): zt 0 not trained yet, 1 trained;
 * evaluate 1 once rated; year and ytime run in step, one entry per day.
 */
public class YueDriverRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String teain_number;
        private int zt;
        private int evaluate;
        private String lat;
        private String lng;
        private String base;
        private String jname;
        /**
         * year.get(i) and ytime.get(i) describe the same day, so both lists are read with one
         * index.
         */
        private List<String> year;
        private List<String> ytime;

        public String getId() {
            return id;
        }

        public String getTeain_number() {
            return teain_number;
        }

        public int getZt() {
            return zt;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getBase() {
            return base;
        }

        public String getJname() {
            return jname;
        }

        public List<String> getYear() {
            return year;
        }

        public List<String> getYtime() {
            return ytime;
        }
    }
}
